/*
 * Holds a browser url and ephemeral flag; equality, hashing and the text form use exactly these
 * two values.
 */
package com.selviren.mobile.sdk.core.feature.authenticationbrowser.action.model

/**
 * A class implementation for the 'showAuthenticationBrowser' message in the feature.
 */
internal class ShowAuthenticationBrowserRequest(
    val url: String,
    val ephemeral: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowAuthenticationBrowserRequest) return false
        if (url != other.url) return false
        if (ephemeral != other.ephemeral) return false
        return true
    }

    /**
     * Combines as 31 * url hash + flag hash, which matches equals.
     */
    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + ephemeral.hashCode()
        return result
    }

    override fun toString(): String {
        // The text labels the ephemeral value as isEphemeral.
        return "ShowAuthenticationBrowserRequest(url=$url, isEphemeral=$ephemeral)"
    }
}
