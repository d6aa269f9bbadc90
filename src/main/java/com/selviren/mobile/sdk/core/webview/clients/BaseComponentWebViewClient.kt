package com.selviren.mobile.sdk.core.webview.clients

import android.annotation.TargetApi
import android.os.Build
import android.util.Patterns
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import androidx.annotation.RestrictTo

import com.selviren.mobile.sdk.activity.ErrorMessageBuilder
import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent
import com.selviren.mobile.sdk.core.analytics.model.payload.WebViewPayload
import com.selviren.mobile.sdk.core.di.DependencyContainer
import com.selviren.mobile.sdk.core.log.logError
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate
import com.selviren.mobile.sdk.core.util.platform.UrlSafetyChecker
import com.selviren.mobile.sdk.core.util.platform.findActivity
import com.selviren.mobile.sdk.core.util.platform.tryStartActivityForUrl
import com.selviren.mobile.sdk.core.webview.WebViewStateController

/**
 * Base web view client that handles URL loading for component web views.
 */
@RestrictTo
internal open class BaseComponentWebViewClient(
    container: DependencyContainer? = null,
    webViewStateController: WebViewStateController
) : BaseWebViewClient(container) {

    /**
     * Weak reference to the [WebViewStateController].
     */
    private val webViewStateController by WeakReferenceDelegate<WebViewStateController?>(webViewStateController)

    /**
     * Does some internal handling to secure the load and open URL:s in custom tab
     */
    internal fun handleUrl(webView: WebView?, urlStringWaitingToLoad: String?): Boolean {
        when {
            urlStringWaitingToLoad != null && (
                urlStringWaitingToLoad.startsWith("http://") ||
                    urlStringWaitingToLoad.startsWith("https://")
                ) -> {
                return tryToOpenInCustomTab(urlStringWaitingToLoad)
            }

            // Skip loading file URLs
            urlStringWaitingToLoad?.contains("file://") == true -> {
                return true
            }
        }
        getDependencyContainer()?.analyticsManager?.logEvent(
            AnalyticsEvent.create(
                "failedToVerifyUrlForInternalBrowser",
                "Failed to verify the provided url that was loaded in PaymentsWebView with Patterns.WEB_URL.matcher()"
            ).apply {
                addParam("url" to (urlStringWaitingToLoad ?: "not-available"))
            }
        )
        // A null URL is reported to analytics and then left to the WebView.
        if (urlStringWaitingToLoad == null) {
            return false
        }
        // A safe URL is first offered to an external app, then to a custom tab on the web view's
        // activity. Returning false means the WebView loads it itself.
        return if (UrlSafetyChecker.isSafe(urlStringWaitingToLoad)) {
            if (tryToResolveExternalUrl(
                    urlStringWaitingToLoad,
                    webView
                ) || tryToResolveFullscreenActivity(webView, urlStringWaitingToLoad)
            ) {
                true
            } else {
                val analyticsManager = getDependencyContainer()?.analyticsManager
                analyticsManager?.logEvent(
                    AnalyticsEvent.create(
                        "failedToResolveFullscreenUrl",
                        "Failed to resolve $urlStringWaitingToLoad when overriding fullscreen url loading"
                    )
                )
                false
            }
        } else {
            // An unsafe URL returns true, so the WebView never loads it and nothing else opens it.
            val message =
                "BaseComponentWebViewClient.handleOtherUrlSchema(): URL \"$urlStringWaitingToLoad\" is unsafe"
            logError(message)
            val analyticsManager = getDependencyContainer()?.analyticsManager
            analyticsManager?.logEvent(
                AnalyticsEvent.create(
                    "movingFullscreenRejectedUnsecureUrl",
                    message
                ).apply {
                    addParam("url" to urlStringWaitingToLoad)
                    addPayload(
                        WebViewPayload.create(
                            webView,
                            webView?.let { webViewStateController?.findWrapper(it) }?.role?.type()
                        )
                    )
                }
            )
            true
        }
    }

    /**
     * Opens a valid http(s) URL in a custom tab.
     */
    private fun tryToOpenInCustomTab(url: String): Boolean {
        // The whole string must match Patterns.WEB_URL. If it does not, false is returned and the
        // WebView keeps the load.
        val isWebUrl = Patterns.WEB_URL.matcher(url).matches()
        if (!isWebUrl) return false
        try {
            // Without an activity the custom tab is not attempted and the WebView keeps the load.
            val activity = getDependencyContainer()?.viewManager?.getActivity() ?: return false
            // A missing controller gives null here, which counts as not launched.
            val wasLaunched = getDependencyContainer()?.customTabsController?.launch(
                activity,
                url,
                forceBrowser = false,
                allowFallbackToBrowser = true,
                listener = null
            ) == true
            if (!wasLaunched) return false
        } catch (e: Throwable) {
            logError(
                ErrorMessageBuilder.build(
                    e,
                    StringBuilder("Failed to load custom tabs intent for url ").append(url)
                        .append(", exception: ")
                )
            )
            return false
        }
        return true
    }

    /**
     * Check if possible to resolve external URL
     * @param urlString String to be opened
     * @param webView View for creating intent
     * @return Boolean indicating success
     */
    private fun tryToResolveExternalUrl(urlString: String, webView: WebView?): Boolean {
        // Without a context nothing is attempted and false is returned.
        val context = getDependencyContainer()?.viewManager?.getContext() ?: return false
        return tryStartActivityForUrl(
            context,
            urlString,
            null,
            webView,
            "externalActivityNotFound",
            "fullscreenLoadUriSyntaxException",
            getDependencyContainer()?.analyticsLoggerDelegate,
            null
        )
    }

    /**
     * Check if possible to resolve Fullscreen activity
     * @param webView View for creating activity
     * @param urlStringWaitingToLoad String to be opened
     * @return Boolean indicating success
     */
    private fun tryToResolveFullscreenActivity(
        webView: WebView?,
        urlStringWaitingToLoad: String
    ): Boolean {
        // Uses the activity found from the web view's context, not the activity held by the view
        // manager.
        val activity = webView?.findActivity()
        if (activity != null) {
            val success = getDependencyContainer()?.customTabsController?.launch(
                activity,
                urlStringWaitingToLoad,
                forceBrowser = false,
                allowFallbackToBrowser = true,
                listener = null
            )

            if (success == true) {
                return true
            }
        }
        return false
    }

    /**
     * Called when the [WebView] finishes loading content from URL.
     *
     * @param view the [WebView] which finished loading the content.
     * @param url the URL of the loaded content.
     */
    final override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // A null view throws here whenever the state controller is still referenced.
        webViewStateController?.onPageFinished(view!!)
    }

    /**
     * Called when the [WebView] requests a resource from URL.
     *
     * @param view the [WebView] which requests the resource.
     * @param request the [WebResourceRequest] for the resource request.
     *
     * @return the resource [WebResourceResponse].
     */
    final override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        getDependencyContainer()?.debugManager
        return super.shouldInterceptRequest(view, request)
    }

    /**
     * Called when [WebView] loads a url
     *
     * @param view the [WebView] which fires the event.
     * @param request the url [WebResourceRequest].
     *
     * @return false - WebView will handle the URL. true - the host application handles the URL.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    final override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        // A null request or URL becomes the string "null", not null, so it skips the null branch
        // in handleUrl and goes through the safety check.
        return this.handleUrl(view, request?.url.toString())
    }

    /**
     * Called when [WebView] loads a url
     *
     * @param view the [WebView] which fires the event.
     * @param urlStringWaitingToLoad the URL of the loaded content.
     *
     * @return false - WebView will handle the URL. true - the host application handles the URL.
     */
    final override fun shouldOverrideUrlLoading(
        view: WebView?,
        urlStringWaitingToLoad: String?
    ): Boolean {
        return this.handleUrl(view, urlStringWaitingToLoad)
    }
}
