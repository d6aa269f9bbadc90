/*
 * Builds the WebView for card verification at full display size, with JavaScript, storage and
 * pinch zoom on. Custom3DSWebClient sends intent and adyencheckout links to the two callbacks. The
 * URL loads only while the shared urlLoaded state is false.
 */
package se.soltador.app.screen.booking.checkout.cardverification

import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import timber.log.Timber

class CardVerificationWebViewFactory(
  private val url: String,
  private val onIntentUrl: (Uri) -> Unit,
  private val onAdyenCheckoutUrl: (Uri) -> Unit,
  private val urlLoaded: MutableState<Boolean>,
) : (Context) -> WebView {
  override fun invoke(context: Context): WebView {
    return WebView(context).apply {
      // Sizes the view to the whole display in pixels rather than to its parent.
      val width = resources.displayMetrics.widthPixels
      val height = resources.displayMetrics.heightPixels
      layoutParams = ViewGroup.LayoutParams(width, height)
      clipToOutline = true
      settings.javaScriptEnabled = true
      settings.domStorageEnabled = true
      settings.databaseEnabled = true
      settings.setGeolocationEnabled(true)
      settings.setSupportZoom(true)
      settings.builtInZoomControls = true
      settings.displayZoomControls = false

      webViewClient = Custom3DSWebClient(onIntentUrl, onAdyenCheckoutUrl)

      // The URL is loaded only once, even when the view is created again
      if (!urlLoaded.value) {
        Timber.d("Loading URL")
        loadUrl(url)
        // Set after loadUrl, so later calls sharing this state skip loading; resetting it to false
        // makes the next view load again.
        urlLoaded.value = true
      }
    }
  }
}
