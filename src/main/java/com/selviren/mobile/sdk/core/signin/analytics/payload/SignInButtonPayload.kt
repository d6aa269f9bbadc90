/*
 * Describes a sign-in button analytics event named signInButton, whose parameter map carries the
 * button's theme, shape and label, the locale, the window class name and the instance id.
 */
package com.selviren.mobile.sdk.core.signin.analytics.payload

import com.selviren.mobile.sdk.api.button.KlarnaButtonLabel
import com.selviren.mobile.sdk.api.button.KlarnaButtonShape
import com.selviren.mobile.sdk.api.button.KlarnaButtonTheme
import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

data class SignInButtonPayload(
    val buttonTheme: KlarnaButtonTheme?,
    val buttonShape: KlarnaButtonShape?,
    val buttonLabel: KlarnaButtonLabel?,
    val locale: String?,
    val windowClassName: String?,
    val instanceId: String?
) : AnalyticsPayload {

    override val name: String
        get() = "signInButton"

    /**
     * Rebuilt on each read; enum fields go through toString(), and a null property stays as a null
     * value under its key rather than being dropped.
     */
    override val parameters: Map<String, String?>
        get() = mapOf(
            "buttonTheme" to buttonTheme?.toString(),
            "buttonShape" to buttonShape?.toString(),
            "buttonLabel" to buttonLabel?.toString(),
            "locale" to locale,
            "windowClassName" to windowClassName,
            "instanceId" to instanceId
        )
}
