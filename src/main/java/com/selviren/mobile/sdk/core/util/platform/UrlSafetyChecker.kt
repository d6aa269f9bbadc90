package com.selviren.mobile.sdk.core.util.platform

import android.net.Uri

/**
 * Decides whether a URL from a web view may be opened: one with a scheme, other than the schemes
 * that run or read local content (javascript, file, content, data).
 */
internal object UrlSafetyChecker {

    private val unsafeSchemes = setOf("javascript", "file", "content", "data")

    fun isSafe(url: String): Boolean {
        val scheme = try { Uri.parse(url).scheme } catch (e: Throwable) { null } ?: return false
        return scheme.lowercase() !in unsafeSchemes
    }
}
