package com.selviren.mobile.sdk.core.util.platform

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import com.selviren.mobile.sdk.core.analytics.AnalyticsLoggerDelegate
import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent
import com.selviren.mobile.sdk.core.analytics.model.payload.WebViewPayload
import com.selviren.mobile.sdk.core.log.logError
import java.net.URISyntaxException

/**
 * Opens [url] (an `intent:` URI or any other) in the app that handles it, in [packageName] when
 * given. Returns false, and logs [notFoundEvent] or [syntaxErrorEvent], when no app handles it or
 * the URI can't be read.
 */
internal fun tryStartActivityForUrl(
    context: Context,
    url: String,
    packageName: String?,
    webView: WebView?,
    notFoundEvent: String,
    syntaxErrorEvent: String,
    analyticsLoggerDelegate: AnalyticsLoggerDelegate?,
    extras: Bundle?
): Boolean {
    val intent = try {
        Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
    } catch (e: URISyntaxException) {
        val message = "Failed to read the URI $url: ${e.message}"
        logError(context, message)
        analyticsLoggerDelegate?.logEvent(
            AnalyticsEvent.create(syntaxErrorEvent, message).addPayload(WebViewPayload.create(webView, null))
        )
        return false
    }
    intent.addCategory(Intent.CATEGORY_BROWSABLE)
    intent.component = null
    intent.selector = null
    packageName?.let { intent.setPackage(it) }
    extras?.let { intent.putExtras(it) }
    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    if (intent.resolveActivity(context.packageManager) == null) {
        analyticsLoggerDelegate?.logEvent(
            AnalyticsEvent.create(notFoundEvent, "No app found to open $url").addPayload(WebViewPayload.create(webView, null))
        )
        return false
    }
    context.startActivity(intent)
    return true
}
