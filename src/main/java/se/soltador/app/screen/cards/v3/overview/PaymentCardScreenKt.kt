package se.soltador.app.screen.cards.v3.overview

import androidx.compose.foundation.gestures.e
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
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
    LazyScaffoldWithFooter(
        content = PaymentCardLazyContent(0, uiState),
        paddingValues = PaddingValues(vertical = BokaTheme.spacing.large),
        topBar = PaymentCardScreenContent(1, navigateBack),
        footer = PaymentCardScreenContent(0, navigateToAddCard),
        showFooter = !uiState.isInitialLoading && uiState.cards.isNotEmpty(),
        isLoading = uiState.isInitialLoading,
        trackChanges = false,
        listContent = e(
            uiState, viewModel,
            navigateToAddCard, 11
        ),
    )
    when (val dialog = uiState.dialogToShow) {
        null -> {}
        is PaymentCardDialog.ConfirmCardDeletion -> {
            // Dismissing only clears dialogToShow. Deletion happens solely through the dialog's
            // onConfirm.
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
        // The effect is keyed on the message. Clearing it afterwards stops the same snackbar from
        // showing again on the next recomposition.
        LaunchedEffect(snackbarError) {
            showSnackbar(SnackbarData(snackbarError))
            viewModel.uiState = viewModel.uiState.copy(snackbarError = null)
        }
    }
    // Runs the view model action on every resume, not only the first.
    LifecycleEventEffect(
        event = Lifecycle.Event.ON_RESUME,
        onEvent = PaymentCardViewModelAction(viewModel),
    )
}
