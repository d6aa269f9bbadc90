/*
 * Renders the Qliro payment step from the view model's UI state: an error view whose retry button
 * goes back, or a full-size WebView built from the view model and that state. Pending BankID and
 * web links are opened once through the callbacks and then cleared by writing a copy of the state
 * back. A completed flow triggers onSuccess, and system back presses call onBack.
 */
package se.soltador.app.screen.booking.v2.qliro

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import se.soltador.app.prod.R
import se.soltador.design.components.AppBar
import se.soltador.design.components.EmptyState
import se.soltador.design.components.EmptyStateWithAction
import se.soltador.design.components.scaffold.HeaderScaffold
import se.soltador.design.components.scaffold.ScaffoldDefaults

@Composable
fun QliroPaymentScreen(
    onBack: () -> Unit,
    openBankIdApp: (Uri) -> Unit,
    openWebLink: (Uri) -> Unit,
    onSuccess: () -> Unit,
    viewModel: QliroPaymentViewModel
) {
    val uiState = viewModel.getUiState()

    HeaderScaffold(
        appBar = {
            AppBar(title = stringResource(id = R.string.qliro),
                onBackClick = onBack)
        },
        contentPadding = ScaffoldDefaults.contentPadding,
        bottomBar = null,
        content = {
            if (uiState.hasError) {
                EmptyState(
                    title = stringResource(id = R.string.oops),
                    body = stringResource(id = R.string.generic_error_message),
                    iconResId = R.drawable.ic_empty_state_booking,
                    action = EmptyStateWithAction(
                        text = stringResource(id = R.string.try_again),
                        handler = onBack
                    )
                )
            } else {
                AndroidView(
                    factory = createQliroWebViewFactory(viewModel, uiState),
                    modifier = Modifier.fillMaxSize()
                )
            }
        },
    )

    // LaunchedEffect keyed on Unit runs once while this branch stays in composition; clearing the
    // field removes the branch, so a later Uri starts a fresh effect.
    if (uiState.bankIdUriToOpen != null) {
        LaunchedEffect(Unit) {
            openBankIdApp(uiState.bankIdUriToOpen)
            // Copies the current state rather than the captured uiState, so fields changed since
            // this composition are kept.
            viewModel.setUiState(viewModel.getUiState().copy(bankIdUriToOpen = null))
        }
    }
    if (uiState.webLinkToOpen != null) {
        LaunchedEffect(Unit) {
            openWebLink(uiState.webLinkToOpen)
            viewModel.setUiState(viewModel.getUiState().copy(webLinkToOpen = null))
        }
    }
    // This flag is never cleared here, so onSuccess runs each time this branch enters composition.
    if (uiState.hasCompletedPaymentFlow) {
        LaunchedEffect(Unit) {
            onSuccess()
        }
    }

    BackHandler(onBack = onBack)
}
