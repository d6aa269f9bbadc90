/*
 * Intercepts WebView resource requests whose URL contains the bridge marker and answers them
 * through subclass handlers, but only after a host check passes. Both shouldInterceptRequest
 * overloads route through interceptPgwRequest and fall back to the base client when it returns
 * null. The legacy URL-only overload passes no request object, which makes isTrustedRequest reject
 * it, so handlers are reached only from the WebResourceRequest overload. The trust check collects
 * hosts from the Referer header and an optional origin query parameter, requires https for each,
 * and matches each against allowedDomains. Failures are logged, reported as analytics events, and
 * end as null or false.
 */
package com.selviren.mobile.sdk.core.webview.clients.pgw

import android.annotation.TargetApi
import android.net.Uri
import android.os.Build
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent
import com.selviren.mobile.sdk.core.di.sendAnalyticsEvent
import com.selviren.mobile.sdk.core.log.logError
import com.selviren.mobile.sdk.core.webview.clients.BaseWebViewClient

abstract class PgwWebViewClient protected constructor() : BaseWebViewClient(null) {

    /**
     * Subclasses build the bridge response; id comes from the "id" query parameter and is null
     * when that parameter is absent.
     */
    abstract fun handleScanCardNoAndExpiration(id: String?): WebResourceResponse?

    abstract fun handleCardScanningEnabled(id: String?): WebResourceResponse?

    private lateinit var allowedDomains: Array<String>

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun interceptPgwRequest(
        url: String?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        // Any throwable, including one from a subclass handler, is caught here, and the null
        // result lets the caller fall through to the base client.
        return try {
            val uri: Uri = Uri.parse(url)
            // The marker may appear anywhere in the URL; URLs without it return null and are not
            // handled here.
            if (url?.contains("pgw-in-app-sdk-bridge") == true) {
                if (!isTrustedRequest(request, uri)) {
                    // No-op, request is not trusted
                } else {
                    // Segments match in any position, and scanCardNoAndExpiration is tested first,
                    // so a path holding both goes to that handler; for example,
                    // .../pgw-in-app-sdk-bridge/scanCardNoAndExpiration?id=7 calls
                    // handleScanCardNoAndExpiration("7").
                    if (uri.pathSegments.contains("scanCardNoAndExpiration")) {
                        return handleScanCardNoAndExpiration(uri.getQueryParameter("id"))
                    } else if (uri.pathSegments.contains("cardScanningEnabled")) {
                        return handleCardScanningEnabled(uri.getQueryParameter("id"))
                    }
                }
            }
            return null
        } catch (exception: Throwable) {
            val errorMessage = "Failed to parse url for pgw, exception: ${exception.message}"
            logError(errorMessage)
            sendAnalyticsEvent(AnalyticsEvent.create("failedToProcessCardScanning", errorMessage))
            null
        }
    }

    @Suppress("DEPRECATION")
    override fun shouldInterceptRequest(
        view: WebView?,
        url: String?
    ): WebResourceResponse? {
        // A null from interception means the URL was not handled, so the base client decides.
        return interceptPgwRequest(url, null) ?: super.shouldInterceptRequest(view, url)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun shouldInterceptRequest(
        view: WebView?,
        webResourceRequest: WebResourceRequest?
    ): WebResourceResponse? {
        val url = webResourceRequest?.url?.toString()
        return interceptPgwRequest(url, webResourceRequest) ?: return super.shouldInterceptRequest(
            view,
            webResourceRequest
        )
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun isTrustedRequest(webResourceRequest: WebResourceRequest?, uri: Uri): Boolean {
        // Without a request object there are no headers to check, so the call is untrusted.
        webResourceRequest ?: return false

        try {
            val allowedHosts = arrayListOf<String>()

            // The Referer is required: a failed lookup or parse gives null and rejects, and a
            // parsed value without a host or https scheme also rejects.
            val referrerHeader = try { webResourceRequest.requestHeaders["Referer"] } catch (ignored: Throwable) { null }
            val referrerHeaderUri = try { Uri.parse(referrerHeader) } catch (ignored: Throwable) { null }

            if (referrerHeaderUri == null) {
                return false
            } else {
                val referrerHost = referrerHeaderUri.host
                if (referrerHost == null || !referrerHeaderUri.isHttpsUri()) {
                    return false
                } else {
                    allowedHosts.add(referrerHost)
                }
            }

            // The origin parameter is optional: if parsing yields null it is skipped, otherwise
            // its host must exist and use https, and it is checked along with the Referer host.
            val originParameter = try { uri.getQueryParameter("origin") } catch (ignored: Throwable) { null }
            val originParameterUri = try { Uri.parse(originParameter) } catch (ignored: Throwable) { null }

            if (originParameterUri != null) {
                val originParameterHost = originParameterUri.host
                if (originParameterHost == null || !originParameterUri.isHttpsUri()) {
                    return false
                } else {
                    allowedHosts.add(originParameterHost)
                }
            }

            if (allowedHosts.size == 0) {
                return false
            }

            if (allowedHosts.isNotEmpty()) {
                // Every collected host must match at least one allowed domain, and a single
                // mismatch rejects the request; for example, with allowedDomains ["example.com"],
                // pay.example.com passes but evil-example.com fails.
                for (hostName in allowedHosts) {
                    val isEndsWithAny = allowedDomains.any {
                        hostName.isSameOrSubdomainOf(it)
                    }

                    if (!isEndsWithAny) {
                        return false
                    }
                }
            }

            return true
        } catch (exception: Throwable) {
            val errorMessage = "Failed to parse the origin url in pgw request, exception: ${exception.message}"
            logError(errorMessage)
            sendAnalyticsEvent(AnalyticsEvent.create("failedToParseOriginCardScanning", errorMessage))
            return false
        }
    }

    private fun Uri.isHttpsUri(): Boolean {
        // The comparison is exact and case-sensitive, so only the literal scheme "https"
        // qualifies.
        return this.scheme == "https"
    }

    /**
     * An empty domain never matches, and a dot is prefixed before the suffix test; for example,
     * "a.b.com" against "b.com" tests endsWith(".b.com"), which is true, while "xb.com" fails, and
     * a domain given as ".b.com" does not match the bare host "b.com".
     */
    private fun String.isSameOrSubdomainOf(domain: String): Boolean {
        if (domain.isEmpty()) {
            return false
        }
        return this == domain || this.endsWith(if (domain.startsWith(".")) domain else ".$domain")
    }
}
