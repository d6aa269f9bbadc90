package com.selviren.mobile.sdk.core.analytics.model.payload.general

import androidx.annotation.RestrictTo
import com.selviren.mobile.sdk.api.KlarnaEnvironment
import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

/**
 * The environment a component was set to; null while none is set.
 */
@RestrictTo
data class ComponentEnvironmentSetPayload(val environment: KlarnaEnvironment?) : AnalyticsPayload {

    override val name: String
        get() = "component"

    override val parameters: Map<String, String?>
        get() = mapOf("environment" to environment?.configIdentifier?.value)
}
