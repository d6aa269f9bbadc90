/*
 * Builds a full-size WebView that renders the HTML snippet from the UI state, with JavaScript on
 * and URL loads sent through the view model.
 */
package se.soltador.app.screen.booking.checkout.qliro

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView

/**
 * Implements the plain (Context) -> WebView function type, so an instance can be passed wherever a
 * view factory lambda is expected.
 */
class QliroWebViewFactory(
    private val viewModel: QliroPaymentViewModel,
    private val uiState: QliroPaymentUiState
) : (Context) -> WebView {

    override fun invoke(context: Context): WebView {
        return WebView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // The view model decides which URL loads are intercepted
            webViewClient = BDQliroWebViewClient(
                viewModel::shouldOverrideUrlLoading,
                {}
            )
            // This is set before the snippet loads, so scripts inside it can run.
            settings.javaScriptEnabled = true
            // Loads the snippet string as inline UTF-8 HTML instead of fetching a page by URL.
            loadDataWithBaseURL(
                /* baseUrl = */ "",
                /* data = */ uiState.snippet,
                /* mimeType = */ "text/html; charset=UTF-8",
                /* encoding = */ "UTF-8",
                /* historyUrl = */ ""
            )
        }
    }
}
