package se.soltador.app.screen.booking.checkout.qliro

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Custom WebViewClient for the Qliro Checkout page.
 * Checks every url that triggers the WebView.
 */
class BDQliroWebViewClient(
    private val urlFilter: (Uri?) -> Boolean,
    private val changeEmployeeCallback: () -> Unit
) : WebViewClient() {

    /**
     * A true result from urlFilter stops the WebView from loading the url. A null request passes
     * null to the filter.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return urlFilter(request?.url)
    }

    /**
     * This runs after every finished page load, not only the first one.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        changeEmployeeCallback()
    }
}
