package se.soltador.app.screen.booking.checkout.cardverification

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Hands "intent" and "adyencheckout" URLs to the given handlers; every request with a URL
 * is consumed so the WebView does not navigate itself.
 */
internal class Custom3DSWebClient(
  private val intentHandler: (Uri) -> Unit,
  private val adyenHandler: (Uri) -> Unit,
) : WebViewClient() {

  override fun shouldOverrideUrlLoading(
    view: WebView?,
    request: WebResourceRequest?
  ): Boolean {
    val uri = request?.url
    if (uri != null) {
      // URLs with any other scheme are matched by neither handler but are still consumed below.
      when (uri.scheme) {
        "intent" -> intentHandler(uri)
        "adyencheckout" -> adyenHandler(uri)
      }
      return true
    }

    // Reached only when the request or its URL is null.
    return super.shouldOverrideUrlLoading(view, request)
  }
}
