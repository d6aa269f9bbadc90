/*
 * Hosts the payment view inside a scaffold whose header follows the clutter-fix flag, and runs
 * authorization on demand. KlarnaPaymentScreen reads the view model's state and hands it to the
 * content. KlarnaWebViewWrapper builds the native view through a factory that shares a state
 * holder for the callback. When shouldProceed is true, the wrapper authorizes through the view
 * held by that callback and then reports back through onAuthorized.
 */
package se.soltador.app.screen.booking.checkout.klarna

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import se.soltador.app.screen.booking.checkout.components.AndroidViewWithTag
import se.soltador.app.prod.R
import se.soltador.design.components.toolbar.AppHeaderWithNavigation
import se.soltador.design.components.toolbar.Toolbar
import se.soltador.design.components.toolbar.ToolbarNavigationType
import se.soltador.design.theme.ScrollScaffold

@Suppress("NewApi")
@Composable
fun KlarnaPaymentScreen(
    clientToken: String,
    navigateBack: () -> Unit,
    onSuccess: (authToken: String) -> Unit,
    viewModel: KlarnaPaymentViewModel = viewModel()
) {
    // Reading the state's value during composition makes this screen recompose whenever the view
    // model replaces uiState.
    val uiState = viewModel.currentUiState
    ScrollScaffold(
        topBar = {
            // The clutter fix swaps the toolbar for the app header; both show the same title and back.
            if (uiState.isClutterFixEnabled) {
                AppHeaderWithNavigation(stringResource(R.string.klarna), ToolbarNavigationType.BACK, navigateBack)
            } else {
                Toolbar(stringResource(R.string.klarna), ToolbarNavigationType.BACK, navigateBack)
            }
        },
        // Without a scroll state the column keeps the screen's height, so the web view's weight fills it.
        scrollState = null,
        content = {
            KlarnaPaymentContent(
                uiState,
                viewModel,
                clientToken,
                onSuccess,
                navigateBack
            )
        }
    )
    // The system back gesture takes the same route as the header's back arrow.
    BackHandler(onBack = navigateBack)
}

@Composable
internal fun KlarnaWebViewWrapper(
    clientToken: String,
    shouldProceed: Boolean,
    onLoaded: () -> Unit,
    onError: (message: String) -> Unit,
    onAuthorizedCallback: (authToken: String) -> Unit,
    onAuthorized: () -> Unit,
    modifier: Modifier
) {
    val klarnaPaymentViewCallback = remember {
        mutableStateOf<BDKlarnaPaymentViewCallback?>(null)
    }
    AndroidViewWithTag(
        tag = "KlarnaWebViewWrapper",
        factory = remember(clientToken, onLoaded, onAuthorizedCallback, onError) {
            KlarnaPaymentViewFactory(
                onLoaded,
                onAuthorizedCallback,
                onError,
                clientToken,
                klarnaPaymentViewCallback
            )
        },
        modifier = modifier,
    )
    if (shouldProceed) {
        // Keyed on Unit, the effect runs once each time shouldProceed turns true. If the holder is
        // still empty, authorize is skipped but onAuthorized still fires.
        LaunchedEffect(Unit) {
            klarnaPaymentViewCallback.value?.view?.authorize(true, null)
            onAuthorized()
        }
    }
}
