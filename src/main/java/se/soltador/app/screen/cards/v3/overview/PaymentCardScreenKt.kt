/*
 * Draws the saved payment cards from the view model's uiState and writes user actions back into
 * it. Each pass reads uiState once and picks the list content. It then shows any pending deletion
 * dialog or snackbar, and both are cleared by writing a copied uiState back. Cards reload whenever
 * the screen resumes.
 */
package se.soltador.app.screen.cards.v3.overview

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import se.soltador.app.prod.R
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.OutlinedButton
import se.soltador.design.components.toolbar.AppHeaderWithNavigation
import se.soltador.design.components.toolbar.ToolbarNavigationType
import se.soltador.design.mp.components.SnackbarData
import se.soltador.design.theme.BokaTheme
import se.soltador.design.theme.LazyScaffoldWithFooter

@Composable
fun PaymentCardScreen(
    viewModel: PaymentCardViewModel,
    showSnackbar: (SnackbarData) -> Unit,
    navigateToAddCard: () -> Unit,
    navigateBack: () -> Unit,
) {
    val uiState = viewModel.uiState
    // The add-card footer is hidden while loading and when there are no cards. In the empty case
    // navigateToAddCard goes to the empty-state content instead.
    LazyScaffoldWithFooter(
        contentPadding = PaddingValues(vertical = BokaTheme.spacing.large),
        topBar = {
            AppHeaderWithNavigation(stringResource(R.string.profile_payment_option), ToolbarNavigationType.BACK, navigateBack, Modifier.fillMaxWidth())
        },
        footer = {
            OutlinedButton(stringResource(R.string.add_new_payment_card_2), ButtonSize.LARGE, navigateToAddCard, Modifier.fillMaxWidth())
        },
        showFooter = !uiState.isInitialLoading && uiState.cards.isNotEmpty(),
    ) {
        // The skeletons while loading; then the error, the empty state or one item per card.
        when {
            // Branch order matters. A failed load that left no cards shows the error, not the
            // empty state.
            uiState.isInitialLoading -> item { PaymentCardLazyContent(0, uiState)(this) }
            uiState.hasFailedToLoadCards -> item { PaymentCardLazyContent(1, viewModel)(this) }
            uiState.cards.isEmpty() -> item { PaymentCardLazyContent(2, navigateToAddCard)(this) }
            else -> itemsIndexed(uiState.cards) { index, _ ->
                ItemsIndexedItemContent(uiState.cards, viewModel, uiState)(this, index)
            }
        }
    }
    when (val dialog = uiState.dialogToShow) {
        null -> {}
        is PaymentCardDialog.ConfirmCardDeletion -> {
            // Cancel only clears the dialog. Confirm runs the callback stored in the dialog state,
            // which also clears it and starts the delete.
            ConfirmCardDeletionDialog(
                digits = dialog.lastDigits,
                onConfirm = dialog.onConfirm,
                onDismiss = {
                    viewModel.uiState = viewModel.uiState.copy(dialogToShow = null)
                },
            )
        }
    }
    val snackbarError = uiState.snackbarError
    if (snackbarError != null) {
        // The effect is keyed by the message text, so it runs once per distinct message. Clearing
        // the message afterwards lets the same text be shown again later.
        LaunchedEffect(snackbarError) {
            showSnackbar(SnackbarData(snackbarError))
            viewModel.uiState = viewModel.uiState.copy(snackbarError = null)
        }
    }
    // This runs on every resume, including the first one, so the list also reloads after coming
    // back from navigateToAddCard.
    LifecycleEventEffect(
        event = Lifecycle.Event.ON_RESUME,
        onEvent = viewModel::refreshCards,
    )
}
