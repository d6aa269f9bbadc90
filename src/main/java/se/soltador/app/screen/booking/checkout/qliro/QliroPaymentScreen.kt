package se.soltador.app.screen.booking.checkout.qliro

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import se.soltador.design.theme.ScrollScaffold

@Composable
fun QliroPaymentScreen(
    viewModel: QliroPaymentViewModel,
    navigateBack: () -> Unit,
    openBankIdApp: (Uri) -> Unit,
    openBrowser: (Uri) -> Unit,
    onSuccess: () -> Unit,
) {
    val uiState = viewModel.uiState
    ScrollScaffold(
        toolbarContent = {
            QliroToolbarContent(uiState = uiState, onBack = navigateBack)
        },
    ) {
        QliroPaymentContent(
            uiState = uiState,
            onUrlRequest = viewModel::shouldOverrideUrlLoading,
        )
    }

    val bankIdUriToOpen = uiState.bankIdUriToOpen
    if (bankIdUriToOpen != null) {
        // The Unit key runs this once per entry into the branch. Clearing the field removes the
        // branch, so a later non-null uri launches again.
        LaunchedEffect(Unit) {
            openBankIdApp(bankIdUriToOpen)
            // Clear the uri once it has been opened.
            viewModel.uiState = viewModel.uiState.copy(bankIdUriToOpen = null)
        }
    }

    val webLinkToOpen = uiState.webLinkToOpen
    if (webLinkToOpen != null) {
        LaunchedEffect(Unit) {
            openBrowser(webLinkToOpen)
            // Clear the link once it has been opened.
            viewModel.uiState = viewModel.uiState.copy(webLinkToOpen = null)
        }
    }

    // The flag is never reset, so onSuccess fires once for as long as this branch stays composed.
    if (uiState.hasCompletedPaymentFlow) {
        LaunchedEffect(Unit) {
            onSuccess()
        }
    }

    // System back goes through navigateBack, the same path as the toolbar.
    BackHandler(onBack = navigateBack)
}
