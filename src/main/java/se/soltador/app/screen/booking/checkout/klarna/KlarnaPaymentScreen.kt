package se.soltador.app.screen.booking.checkout.klarna

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import se.soltador.app.screen.booking.checkout.components.AndroidViewWithTag
import se.soltador.design.theme.ScrollScaffold

@Suppress("NewApi")
@Composable
fun KlarnaPaymentScreen(
    clientToken: String,
    navigateBack: () -> Unit,
    onSuccess: (authToken: String) -> Unit,
    viewModel: KlarnaPaymentViewModel = viewModel()
) {
    val uiState = viewModel.currentUiState
    ScrollScaffold(
        topBarContent = {
            CheckoutTopBar(
                model = CheckoutTopBarModel(
                    title = UiText.Resource(Res.string.checkout_payment_klarna_title_invoice),
                    subTitle = UiText.Resource(Res.string.checkout_payment_klarna_subtitle_invoice)
                ),
                onUpClicked = navigateBack
            )
        },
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
    // Back presses go to navigateBack, the same as the top bar's up button.
    BackHandler(onBack = navigateBack)
}

@Composable
internal fun KlarnaWebViewWrapper(
    clientToken: String,
    shouldProceed: Boolean,
    onInitialized: () -> Unit,
    onFinalized: (authToken: String) -> Unit,
    onAuthorizedCallback: (authToken: String) -> Unit,
    onAuthorized: () -> Unit,
    modifier: Modifier
) {
    // Holds the callback handed to the factory, so the authorize step can reach the payment view;
    // null until set.
    val klarnaPaymentViewCallback = remember {
        mutableStateOf<BDKlarnaPaymentViewCallback?>(null)
    }
    AndroidViewWithTag(
        tag = "KlarnaWebViewWrapper",
        factory = remember(clientToken, onInitialized, onAuthorizedCallback, onFinalized) {
            KlarnaPaymentViewFactory(
                onInitialized,
                onAuthorizedCallback,
                onFinalized,
                clientToken,
                klarnaPaymentViewCallback
            )
        },
        modifier = modifier,
    )
    if (shouldProceed) {
        // Runs once each time shouldProceed turns true; with no callback yet, authorize is skipped
        // but onAuthorized still runs.
        LaunchedEffect(Unit) {
            klarnaPaymentViewCallback.value?.view?.authorize(true, null)
            onAuthorized()
        }
    }
}
