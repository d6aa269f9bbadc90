package se.soltador.app.screen.booking.checkout.qliro

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.checkout.components.AndroidViewWithTag
import se.soltador.design.components.toolbar.AppHeaderWithNavigation
import se.soltador.design.components.toolbar.Toolbar
import se.soltador.design.components.toolbar.ToolbarNavigationType
import se.soltador.design.mp.components.BDHorizontalDivider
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
        topBar = {
            // The clutter fix swaps the toolbar for the app header and a divider; both show the same title and back.
            if (uiState.isClutterFixEnabled) {
                AppHeaderWithNavigation(stringResource(R.string.qliro), ToolbarNavigationType.BACK, navigateBack)
                BDHorizontalDivider()
            } else {
                Toolbar(stringResource(R.string.qliro), ToolbarNavigationType.BACK, navigateBack)
            }
        },
        // Without a scroll state the column keeps the screen's height, so the web view fills it.
        scrollState = null,
    ) {
        // The view model decides which url loads the app takes over.
        val factory = remember(viewModel, uiState) { QliroWebViewFactory(viewModel, uiState) }
        AndroidViewWithTag("Qliro rendering", factory, Modifier.fillMaxSize())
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
