/*
 * Forwards WebView page-finished events and navigation URLs to two supplied lambdas, so callers
 * decide how navigation is handled.
 */
package se.soltador.app.screen.booking.v2.qliro

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class BDQliroWebViewClient(
    private val urlInterceptor: (Uri?) -> Boolean,
    private val pageFinishedHandler: () -> Unit
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) = pageFinishedHandler.invoke()

    /**
     * Returning true stops the WebView loading the URL; a null request passes null.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean
            = urlInterceptor.invoke(request?.url)
}
