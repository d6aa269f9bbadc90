/*
 * Attaches the CommonSDKController to the WebView each time a page finishes loading, reading the
 * controller through a WeakReferenceDelegate that starts out holding null.
 */
package com.selviren.mobile.sdk.core.webview.clients.postpurchase

import android.webkit.WebView

import com.selviren.mobile.sdk.core.CommonSDKController
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate
import com.selviren.mobile.sdk.core.webview.clients.BaseWebViewClient

class PostPurchaseWebViewClient protected constructor() : BaseWebViewClient(null) {

    private val commonSDKControllerDelegate: WeakReferenceDelegate = WeakReferenceDelegate(null)

    val commonSDKController: CommonSDKController? by commonSDKControllerDelegate

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // When no controller is held, nothing happens; when one is held, a null view throws here.
        commonSDKController?.attachToWebView(view!!)
    }
}
