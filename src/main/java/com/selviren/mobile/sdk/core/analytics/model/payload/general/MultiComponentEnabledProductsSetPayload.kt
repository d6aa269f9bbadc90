/*
 * Analytics payload named component that reports which products are enabled as one comma-separated
 * parameter.
 */
package com.selviren.mobile.sdk.core.analytics.model.payload.general

import androidx.annotation.RestrictTo
import com.selviren.mobile.sdk.api.KlarnaProduct
import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

@RestrictTo
data class MultiComponentEnabledProductsSetPayload(val products: Set<KlarnaProduct>) : AnalyticsPayload {

    override val name: String
        get() = "component"

    override val parameters: Map<String, String> get() {
        // No spaces are added, so values x and y give "x,y", and an empty set gives an empty
        // string.
        val productsCommaSeparated = products.joinToString(separator = ",") { it.value }
        return mapOf(
            "products" to productsCommaSeparated
        )
    }
}
