package com.selviren.mobile.sdk.core.analytics.model.payload.general

import androidx.annotation.RestrictTo
import com.selviren.mobile.sdk.api.KlarnaRegion
import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

/**
 * The region a component was set to; null while none is set.
 */
@RestrictTo
data class ComponentRegionSetPayload(val region: KlarnaRegion?) : AnalyticsPayload {

    override val name: String
        get() = "component"

    override val parameters: Map<String, String?>
        get() = mapOf("region" to region?.configIdentifier?.value)
}
