/*
 * Shows a Klarna payment in a web view, with a button that starts authorization. The screen reads
 * KlarnaPaymentViewModel's Compose state. On error it shows an empty state whose retry action only
 * navigates back. Otherwise it shows KlarnaWebViewWrapper and a continue button. Pressing the
 * button sets shouldProceedWithKlarnaPaymentFlow. The wrapper reacts by calling authorize on the
 * stored payment view, then clears the flag through the view model, so each press authorizes once.
 */
package se.soltador.app.screen.booking.v2.klarna

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import se.soltador.app.prod.R
import se.soltador.design.components.BDAppBar
import se.soltador.design.components.EmptyState
import se.soltador.design.components.EmptyStateWithAction
import se.soltador.design.components.buttons.ThemedButtonWithColor
import se.soltador.design.components.scaffold.BDHeaderScaffold
import se.soltador.design.components.scaffold.ScaffoldDefaults
import se.soltador.design.theme.BDTheme

@Composable
internal fun KlarnaPaymentScreen(
    url: String,
    navigateBack: () -> Unit,
    onSuccess: (authorizationToken: String) -> Unit,
    model: KlarnaPaymentViewModel = viewModel()
) {
    // Reading the state's value here makes the screen recompose whenever the view model replaces
    // the state.
    val uiState = model.uiState.value

    BDHeaderScaffold(
        header = { BDAppBar(text = stringResource(R.string.klarna), navigateBack = navigateBack) },
        padding = ScaffoldDefaults.NoPadding
    ) {
        // The error state replaces both the web view and the button.
        if (uiState.hasError) {
            EmptyState(
                title = stringResource(R.string.oops),
                description = stringResource(R.string.generic_error_message),
                emptyStateWithAction = EmptyStateWithAction(
                    buttonText = stringResource(R.string.try_again),
                    onClick = navigateBack
                ),
                // drawable resource id
                image = 2131165449
            )
        } else {
            KlarnaWebViewWrapper(
                url = url,
                shouldProceed = uiState.shouldProceedWithKlarnaPaymentFlow,
                onLoaded = { model.uiState.onLoaded() },
                onError = model::onError,
                onSuccess = onSuccess,
                onResetProceed = model::resetProceedState,
                modifier = Modifier.weight(1f)
            )

            // Clicking only sets the proceed flag; KlarnaWebViewWrapper performs the authorization
            // on the next composition.
            ThemedButtonWithColor(
                buttonText = stringResource(
                    R.string.continue_with,
                    stringResource(R.string.klarna)
                ),
                enabled = uiState.isLoadedOrError,
                onClick = {
                    model.uiState.value = model.uiState.value.copy(shouldProceedWithKlarnaPaymentFlow = true)
                },
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(BDTheme.spacing.screenPadding)
            )
        }
    }

    // back press handling
    BackHandler(onBack = navigateBack)
}

@Composable
fun KlarnaWebViewWrapper(
    url: String?,
    shouldProceed: Boolean,
    onLoaded: () -> Unit,
    onError: (Throwable) -> Unit,
    onSuccess: (String) -> Unit,
    onResetProceed: () -> Unit,
    modifier: Modifier = Modifier
) {
    // This holder is handed to KlarnaViewFactory and read when proceeding; while it or its
    // paymentView is null, a proceed request only resets the flag.
    val viewCallbackRef = remember { mutableStateOf<BDKlarnaPaymentViewCallback?>(null) }

    AndroidView(
        modifier = modifier,
        factory = remember(onLoaded, onSuccess, onError, url) {
            KlarnaViewFactory(
                onLoaded = onLoaded,
                onSuccess = onSuccess,
                onError = onError,
                url = url,
                viewCallbackRef = viewCallbackRef
            )
        }
    )

    if (shouldProceed) {
        // The effect starts when shouldProceed turns true and is dropped once the reset makes it
        // false, so each true-then-false cycle runs authorize once; keying on Unit stops
        // recompositions in between from relaunching it.
        LaunchedEffect(Unit) {
            viewCallbackRef.value?.paymentView?.authorize(true, null)
            onResetProceed()
        }
    }
}
