/*
 * Bridges a hosted WebView's page, error and chrome callbacks to an optional host-supplied
 * KlarnaStandaloneWebViewClient, passing the standalone view rather than the raw WebView. The
 * outer class holds the view, host client, controller and dependency container through
 * weak-reference delegates, so every use is null-safe. Its two inner clients read those shared
 * references, inject stored user scripts at page start or finish, and log error, crash and
 * permission events to analytics. Most callbacks call the host client first, then log, then the
 * base class.
 */
package com.selviren.mobile.sdk.core.standalonewebview

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.webkit.PermissionRequest
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.selviren.mobile.sdk.api.standalonewebview.KlarnaStandaloneWebView
import com.selviren.mobile.sdk.api.standalonewebview.KlarnaStandaloneWebViewClient
import com.selviren.mobile.sdk.api.standalonewebview.KlarnaUserScript
import com.selviren.mobile.sdk.api.standalonewebview.KlarnaUserScriptInjectionTime
import com.selviren.mobile.sdk.core.CommonSDKController
import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.analytics.extensions.createAnalyticsEvent
import com.selviren.mobile.sdk.core.standalonewebview.analytics.payload.StandaloneWebViewClientCalledPayload
import com.selviren.mobile.sdk.core.standalonewebview.di.StandaloneWebViewDependencyContainer
import com.selviren.mobile.sdk.core.standalonewebview.di.StandaloneWebViewDependencyContainerImpl
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate
import com.selviren.mobile.sdk.core.util.platform.injectJavascript
import com.selviren.mobile.sdk.core.webview.clients.BaseComponentWebChromeClient
import com.selviren.mobile.sdk.core.webview.clients.BaseWebViewClient

/**
 * Client used for the [KlarnaStandaloneWebView], each callback is forwarded to the [KlarnaStandaloneWebViewClient] provided by the host application.
 */
internal class StandaloneWebViewClient(
    dependencyContainerImpl: StandaloneWebViewDependencyContainerImpl,
    standaloneWebView: KlarnaStandaloneWebView,
    merchantClient: KlarnaStandaloneWebViewClient?,
    commonSDKController: CommonSDKController
) {

    /**
     * Backs the analytics manager used by both inner clients; it is read when the inner clients
     * are built, so it must be declared above them.
     */
    private val dependencyContainer: StandaloneWebViewDependencyContainer? by WeakReferenceDelegate(
        dependencyContainerImpl
    )

    internal val standaloneWebView: KlarnaStandaloneWebView? by WeakReferenceDelegate(
        standaloneWebView
    )

    /**
     * A var, so the host client can be swapped after construction. Because it is weakly held,
     * callbacks silently stop reaching the host once it is collected.
     */
    internal var merchantClient: KlarnaStandaloneWebViewClient? by WeakReferenceDelegate(
        merchantClient
    )

    internal val commonSDKController: CommonSDKController? by WeakReferenceDelegate(
        commonSDKController
    )

    /**
     * Built during outer-class initialization, after the delegated properties above; declaring it
     * earlier would read a delegate that is not yet set.
     */
    internal val webViewClient = InternalStandaloneWebViewClient()

    internal val chromeClient = InternalStandaloneWebViewChromeClient()

    /**
     * Insertion order is kept, so scripts are injected in the order they were added, and a script
     * equal to one already present is not added twice.
     */
    val userScripts = LinkedHashSet<KlarnaUserScript>()

    /**
     * [KlarnaStandaloneWebView]'s implementation of a [BaseWebViewClient],
     * handles the [WebViewClient] lifecycle callback and forwards them to the [KlarnaStandaloneWebViewClient] provided by the host application.
     */
    internal inner class InternalStandaloneWebViewClient : BaseWebViewClient(dependencyContainer) {

        // Scripts run before the host client hears of the new page, so host code in onPageStarted
        // already sees their effects. With a null view, injection is skipped, but the host and
        // base class are still called.
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            userScripts
                .filter { it.injectionTime == KlarnaUserScriptInjectionTime.OnPageStarted }
                .forEach { view?.injectJavascript(it.source) }

            merchantClient?.onPageStarted(standaloneWebView, url, favicon)

            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            // The controller is notified and scripts are injected only with a non-null view. The
            // host and base class are called either way.
            if (view != null) {
                commonSDKController?.webViewController?.onPageFinished(view)
                userScripts
                    .filter { it.injectionTime == KlarnaUserScriptInjectionTime.OnPageFinished }
                    .forEach { view.injectJavascript(it.source) }
            }

            // Runs after injection, so OnPageFinished scripts have been queued before the host
            // reacts.
            merchantClient?.onPageFinished(standaloneWebView, url)

            super.onPageFinished(view, url)
        }

        // Legacy error callback. The payload message is built by interpolation, so errorCode -6
        // with description "x" gives "Error code: -6. Description: x", and a null description
        // prints as "null".
        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            merchantClient?.onReceivedError(
                standaloneWebView,
                errorCode,
                description,
                failingUrl
            )

            // Analytics
            val payload = StandaloneWebViewClientCalledPayload(
                "onReceivedError",
                failingUrl,
                "Error code: $errorCode. Description: $description",
                null
            )
            // Nothing is logged if the container or its analytics manager is gone. The payload is
            // built regardless.
            dependencyContainer?.analyticsManager?.let { analyticsManager ->
                val eventBuilder = createAnalyticsEvent(Analytics.Event.STANDALONE_WEB_VIEW_CLIENT_CALLED)
                eventBuilder.addPayload(payload)
                analyticsManager.logEvent(eventBuilder)
            }

            super.onReceivedError(view, errorCode, description, failingUrl)
        }

        // Resource-level variant. If error is null, both parts print as "null", giving "Error
        // code: null. Description: null".
        @TargetApi(Build.VERSION_CODES.M)
        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            merchantClient?.onReceivedError(
                standaloneWebView,
                request,
                error
            )

            val payload = StandaloneWebViewClientCalledPayload(
                "onReceivedError",
                request?.url?.toString(),
                "Error code: ${error?.errorCode?.toString()}. Description: ${error?.description}",
                null
            )
            dependencyContainer?.analyticsManager?.let { analyticsManager ->
                val eventBuilder = createAnalyticsEvent(Analytics.Event.STANDALONE_WEB_VIEW_CLIENT_CALLED)
                eventBuilder.addPayload(payload)
                analyticsManager.logEvent(eventBuilder)
            }

            super.onReceivedError(view, request, error)
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            // The same handler goes to the host client and then to the base class.
            merchantClient?.onReceivedSslError(
                standaloneWebView,
                handler,
                error
            )

            // Analytics
            val payload = StandaloneWebViewClientCalledPayload(
                "onReceivedSslError",
                error?.url,
                "Error code: ${error?.primaryError}. Description: ${
                    when (error?.primaryError ?: -1) {
                        SslError.SSL_NOTYETVALID -> "SSL_NOTYETVALID"
                        SslError.SSL_EXPIRED -> "SSL_EXPIRED"
                        SslError.SSL_IDMISMATCH -> "SSL_IDMISMATCH"
                        SslError.SSL_UNTRUSTED -> "SSL_UNTRUSTED"
                        SslError.SSL_DATE_INVALID -> "SSL_DATE_INVALID"
                        SslError.SSL_INVALID -> "SSL_INVALID"
                        SslError.SSL_MAX_ERROR -> "SSL_MAX_ERROR"
                        else -> null
                    }
                }",
                null
            )
            dependencyContainer?.analyticsManager?.let { analyticsManager ->
                val eventBuilder = createAnalyticsEvent(Analytics.Event.STANDALONE_WEB_VIEW_CLIENT_CALLED)
                eventBuilder.addPayload(payload)
                analyticsManager.logEvent(eventBuilder)
            }

            super.onReceivedSslError(view, handler, error)
        }

        // Only forwarded, with no analytics event, unlike the other error callbacks.
        @Suppress("unused")
        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceResponse?
        ) {
            merchantClient?.onReceivedHttpError(
                standaloneWebView,
                request,
                error
            )
            super.onReceivedHttpError(view, request, error)
        }

        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            merchantClient?.doUpdateVisitedHistory(standaloneWebView, url, isReload)
            super.doUpdateVisitedHistory(view, url, isReload)
        }

        // The base class is never called here. The URL for the payload comes from the view itself,
        // since the callback gives no request.
        override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
            merchantClient?.onRenderProcessGone(standaloneWebView, detail)

            // Analytics
            val payload = StandaloneWebViewClientCalledPayload(
                "onRenderProcessGone",
                view?.url,
                "didCrash: ${detail?.didCrash()}, rendererPriorityAtExit: ${detail?.rendererPriorityAtExit()}",
                null
            )
            dependencyContainer?.analyticsManager?.let { analyticsManager ->
                val eventBuilder = createAnalyticsEvent(Analytics.Event.STANDALONE_WEB_VIEW_CLIENT_CALLED)
                eventBuilder.addPayload(payload)
                analyticsManager.logEvent(eventBuilder)
            }
            // Always true whatever the host client does. Under the WebView contract, this tells
            // the system that the app has handled the renderer's exit.
            return true
        }

        @Suppress("OverridingDeprecatedMember")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            var handledByClient = false
            // Reading the weak reference once into a local keeps the client from being cleared
            // between the null check and the call, and allows the smart cast.
            val hostClient = merchantClient
            if (hostClient != null) {
                handledByClient =
                    hostClient.shouldOverrideUrlLoading(standaloneWebView, url)
            }
            // Non-short-circuiting "or" always runs the base implementation, even when the host
            // already returned true. The load is overridden if either side returns true.
            return handledByClient or super.shouldOverrideUrlLoading(view, url)
        }

        // Request-based variant with the same combine rule.
        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            var handledByClient = false
            val hostClient = merchantClient
            if (hostClient != null) {
                handledByClient =
                    hostClient.shouldOverrideUrlLoading(standaloneWebView, request)
            }
            return handledByClient or super.shouldOverrideUrlLoading(view, request)
        }
    }

    /**
     * [KlarnaStandaloneWebView]'s implementation of a [BaseComponentWebChromeClient],
     * handles the [WebChromeClient] lifecycle callback and forwards them to the [KlarnaStandaloneWebViewClient] provided by the host application.
     */
    internal inner class InternalStandaloneWebViewChromeClient : BaseComponentWebChromeClient(dependencyContainer) {

        /**
         * Holds the latest progress value, from 0 to 100 under the WebView contract.
         */
        private var progress = 0

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            progress = newProgress
            merchantClient?.onProgressChanged(standaloneWebView, newProgress)
            super.onProgressChanged(view, newProgress)
        }

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri?>>?,
            chooserParams: WebChromeClient.FileChooserParams?
        ): Boolean {
            // Same pattern as shouldOverrideUrlLoading: the base implementation still runs when
            // the host returned true, and the chooser counts as handled if either returns true.
            var handledByClient = false
            val hostClient = merchantClient
            if (hostClient != null) {
                handledByClient = hostClient.onShowFileChooser(
                    standaloneWebView,
                    filePathCallback,
                    chooserParams
                )
            }
            return handledByClient or super.onShowFileChooser(
                webView,
                filePathCallback,
                chooserParams
            )
        }

        /**
         * Only logged and passed to the base class; the host client is not told of permission
         * requests.
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun onPermissionRequest(request: PermissionRequest?) {
            // Analytics
            val payload = StandaloneWebViewClientCalledPayload(
                "onPermissionRequest",
                request?.origin.toString(),
                null,
                request?.resources?.joinToString(",")
            )
            dependencyContainer?.analyticsManager?.let { analyticsManager ->
                val eventBuilder = createAnalyticsEvent(Analytics.Event.STANDALONE_WEB_VIEW_CLIENT_CALLED)
                eventBuilder.addPayload(payload)
                analyticsManager.logEvent(eventBuilder)
            }
            super.onPermissionRequest(request)
        }

        /**
         * Mirrors onPermissionRequest for a cancelled request, with the same payload shape and
         * null handling.
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun onPermissionRequestCanceled(request: PermissionRequest?) {
            // Analytics
            val payload = StandaloneWebViewClientCalledPayload(
                "onPermissionRequestCanceled",
                request?.origin.toString(),
                null,
                request?.resources?.joinToString(",")
            )
            dependencyContainer?.analyticsManager?.let { analyticsManager ->
                val eventBuilder = createAnalyticsEvent(Analytics.Event.STANDALONE_WEB_VIEW_CLIENT_CALLED)
                eventBuilder.addPayload(payload)
                analyticsManager.logEvent(eventBuilder)
            }
            super.onPermissionRequestCanceled(request)
        }
    }
}
