package com.selviren.mobile.sdk.core.analytics.model.payload.general

import androidx.annotation.RestrictTo
import com.selviren.mobile.sdk.api.KlarnaProduct
import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

@RestrictTo
data class MultiComponentEnabledProductsSetPayload(val products: Set<KlarnaProduct>) : AnalyticsPayload {

    override val type: String
        get() = "component"

    override fun toMap(): Map<String, String> {
        // Product values are joined with commas and no spaces in set iteration order; an empty set
        // gives an empty string.
        val productsCommaSeparated = products.joinToString(separator = ",") { it.value }
        return mapOf(
            "products" to productsCommaSeparated
        )
    }
}
