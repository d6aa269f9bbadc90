/*
 * Sign-in SDK analytics event named signInSdk, reporting only windowClassName, which is null when
 * left out.
 */
package com.selviren.mobile.sdk.core.signin.analytics.payload

import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

data class SignInSdkPayload(
    val windowClassName: String? = null
) : AnalyticsPayload {

    override val name: String
        get() = "signInSdk"

    override val parameters: Map<String, String?>
        get() = mapOf(
            "windowClassName" to windowClassName
        )

    companion object
}
