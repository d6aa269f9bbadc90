package se.soltador.app.screen.developer.server

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.giftcard.compose.ScreenActionContent
import se.soltador.app.prod.R
import se.soltador.design.theme.BokaTheme
import se.soltador.design.theme.ScrollScaffoldWithFooter

@Composable
fun DeveloperSettingsServerSettingsScreen(
    navigateBack: () -> Unit,
    model: DeveloperSettingsServerSettingsViewModel = viewModel()
) {
    // Reading value here subscribes this composable to uiState, so a copy() assigned in the view
    // model recomposes the screen.
    val uiState = model.uiState.value

    // The header is built from this composition's uiState snapshot. The footer button only
    // navigates back and applies no pending changes.
    ScrollScaffoldWithFooter(
        topBar = { DeveloperServerSettingsLambda(model, uiState).invoke(currentComposer, 1) },
        footer = {
            ScreenActionContent(
                iconName = "close",
                iconDescription = stringResource(R.string.accessibility_close_screen),
                onClick = navigateBack
            )
        },
        contentPadding = PaddingValues(vertical = BokaTheme.spacing.contentSpacing)
    ) {
        ServerSettingsScaffoldContent(uiState = uiState, viewModel = model)
    }
}
