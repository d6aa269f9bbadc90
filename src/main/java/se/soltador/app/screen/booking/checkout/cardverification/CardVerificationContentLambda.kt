package se.soltador.app.screen.booking.checkout.cardverification

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import se.soltador.app.prod.R
import se.soltador.design.components.toolbar.AppHeaderWithNavigation
import se.soltador.design.components.toolbar.Toolbar
import se.soltador.design.components.toolbar.ToolbarNavigationType

/**
 * The card verification header: AppHeaderWithNavigation when useAppHeader is true, otherwise
 * Toolbar. Both show the same title with BACK navigation bound to onBackClick.
 */
@Composable
fun CardVerificationTopBar(useAppHeader: Boolean, onBackClick: () -> Unit) {
    val title = stringResource(R.string.checkout_card_verification_title)
    if (useAppHeader) {
        AppHeaderWithNavigation(title, ToolbarNavigationType.BACK, onBackClick)
    } else {
        Toolbar(title, ToolbarNavigationType.BACK, onBackClick)
    }
}

/**
 * The 3DS page of url in a web view; intent links go to openBankIdApp and the Adyen return link
 * to onVerificationCompleted. The remembered flag keeps the page from loading again; it is not
 * saved, so a web view created again after recreation loads the page.
 */
@Composable
fun CardVerificationContent(url: String, openBankIdApp: (Uri) -> Unit, onVerificationCompleted: (Uri) -> Unit) {
    val urlLoaded = remember { mutableStateOf(false) }
    AndroidView(factory = CardVerificationWebViewFactory(url, openBankIdApp, onVerificationCompleted, urlLoaded))
}
