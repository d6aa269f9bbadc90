package com.selviren.mobile.sdk.core.webview

import androidx.annotation.RestrictTo
import kotlinx.serialization.Serializable

/**
 * What an SDK web view is for; messages from it carry the role as their source.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@Serializable
internal enum class WebViewRole {
    PRIMARY,
    FULLSCREEN,
    INTERNAL_BROWSER;

    /** The role's name in analytics. */
    fun type(): String = name.lowercase()
}
