/*
 * Records the theme a component was set to, as a "component" payload.
 */
package com.selviren.mobile.sdk.core.analytics.model.payload.general

import androidx.annotation.RestrictTo
import com.selviren.mobile.sdk.api.KlarnaTheme
import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

/**
 * The colour theme a component was set to.
 */
@RestrictTo
data class ComponentThemeSetPayload(val theme: KlarnaTheme?) : AnalyticsPayload {

    override val name: String
        get() = "component"

    /**
     * Sent as the theme's name in lower case, so "Light" becomes "light"; a null theme gives null.
     */
    override val parameters: Map<String, String?>
        get() = mapOf("theme" to theme?.name?.lowercase())
}
