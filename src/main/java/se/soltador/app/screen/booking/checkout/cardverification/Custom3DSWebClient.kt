package se.soltador.app.screen.booking.checkout.cardverification

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Hands "intent" and "adyencheckout" URLs to the given handlers and consumes them; any other
 * URL loads in the WebView.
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
      // URLs with any other scheme are matched by neither handler and load in the WebView.
      when (uri.scheme) {
        "intent" -> intentHandler(uri)
        "adyencheckout" -> adyenHandler(uri)
        else -> return false
      }
      return true
    }

    // Reached only when the request or its URL is null.
    return super.shouldOverrideUrlLoading(view, request)
  }
}
