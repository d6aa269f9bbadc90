/*
 * Shows a card verification page in a full-size WebView inside a scaffold with a titled app bar,
 * and routes the links that page tries to open. Navigation goes through Custom3DSWebClient: links
 * with the intent scheme go to openBankIdApp, links with the adyencheckout scheme go to
 * onVerificationCompleted, and any other link loads in the WebView. Both the app bar back arrow
 * and the system back press call navigateBack.
 */
package se.soltador.app.screen.booking.v2.cardverification

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView

import se.soltador.app.prod.R
import se.soltador.design.components.AppBar
import se.soltador.design.components.scaffold.Scaffold
import se.soltador.design.components.scaffold.ScaffoldDefaults

@Suppress("HardCodedStringLiteral")
@Composable
fun CardVerificationScreen(
    url: String,
    openBankIdApp: (Uri) -> Unit,
    onVerificationCompleted: (Uri) -> Unit,
    navigateBack: () -> Unit,
) {
    Scaffold(
        headerContent = {
            AppBar(
                title = stringResource(id = R.string.checkout_card_verification_title),
                onBackPressed = navigateBack
            )
        },
        contentPadding = ScaffoldDefaults.contentPadding,
        bottomBar = null
    ) {
        // Remembered, not saved: the factory loads url only while this flag is still false, and a
        // web view created again after recreation starts from false and loads the page.
        val hasLoadedUrl = remember("hasLoadedUrl") { mutableStateOf(false) }

        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    // Set before loadUrl so any navigation the first page starts is already routed
                    // by this client.
                    webViewClient = Custom3DSWebClient(
                        onIntentUrl = { openBankIdApp(it) },
                        onAdyenUrl = { onVerificationCompleted(it) }
                    )
                    if (!hasLoadedUrl.value) {
                        loadUrl(url)
                        hasLoadedUrl.value = true
                    }
                }
            },
            modifier = Modifier.fillMaxSize()
        )
    }

    // The system back press leaves the screen through navigateBack; it does not step back through
    // the WebView's page history.
    BackHandler(onBack = navigateBack)
}

@Preview
@Composable
private fun CardVerificationScreenPreview() {
    CardVerificationScreen(
        url = "https://app.bankid.com",
        openBankIdApp = {},
        onVerificationCompleted = {},
        navigateBack = {}
    )
}

private class Custom3DSWebClient(
    private val onIntentUrl: (uri: Uri) -> Unit,
    private val onAdyenUrl: (uri: Uri) -> Unit
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        // A null request has no URL to check, so the decision is left to the base WebViewClient.
        val uri = request?.url ?: return super.shouldOverrideUrlLoading(view, request)

        // The scheme match is exact and case-sensitive, so a link with the scheme INTENT falls to
        // the else branch and loads in the WebView.
        when (uri.scheme) {
            "intent" -> onIntentUrl(uri)
            "adyencheckout" -> onAdyenUrl(uri)
            else -> return false
        }

        return true // app links are intercepted, any other link loads in the WebView
    }

}
