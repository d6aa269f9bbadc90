/*
 * Serializable source of an action message, holding an optional WebView role.
 */
package com.selviren.mobile.sdk.core.action

import androidx.annotation.RestrictTo
import com.selviren.mobile.sdk.core.webview.WebViewRole
import kotlinx.serialization.Serializable

@RestrictTo
@Serializable
internal data class ActionMessageSource(
    val role: WebViewRole?
)
