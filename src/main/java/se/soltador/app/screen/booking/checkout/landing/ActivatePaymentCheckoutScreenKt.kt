/*
 * Builds the checkout screen where a payment is activated, as two Compose layers:
 * ActivatePaymentScreenV2 reads the view model's uiState and passes its methods on as callbacks,
 * and ActivatePaymentScreen renders that state in a scaffold with a footer. One lazyListState is
 * shared by the scaffold, the footer and the scroll-to-section effect. One-shot state fields
 * (section to scroll to, required interaction, confirmed booking, non-blocking error) each start a
 * LaunchedEffect, and most of them call a view model method afterwards to clear the field.
 */
package se.soltador.app.screen.booking.checkout.landing

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import se.soltador.app.common.ui.composeui.misc.BottomReachedCheck
import se.soltador.app.screen.booking.checkout.ActivatePaymentTermsHandler
import se.soltador.app.screen.booking.checkout.PaymentMethodInteractionHandler
import se.soltador.app.screen.booking.checkout.TermsUrl
import se.soltador.app.screen.booking.checkout.activatepayment.ActivatePaymentUiState
import se.soltador.app.screen.booking.checkout.activatepayment.ActivatePaymentViewModel
import se.soltador.app.screen.booking.checkout.common.model.CheckoutError
import se.soltador.app.screen.booking.checkout.common.model.ConfirmedBookingData
import se.soltador.app.screen.booking.checkout.components.PaymentMethodInfoDialogV2
import se.soltador.app.screen.booking.checkout.components.scaffold.getErrorMessage
import se.soltador.app.screen.booking.checkout.landing.components.EmployeeTermsDialog
import se.soltador.app.screen.booking.checkout.payment.DisplayablePaymentOption
import se.soltador.design.mp.components.SnackbarData
import se.soltador.design.mp.components.util.LoadingState
import se.soltador.design.theme.BokaTheme
import se.soltador.design.theme.LazyScaffoldWithFooter

@Composable
internal fun ActivatePaymentScreen(
    state: ActivatePaymentUiState,
    onTermsClick: (TermsUrl) -> Unit,
    onBack: () -> Unit,
    onSectionScrolled: () -> Unit,
    onPay: () -> Unit,
    onToggleDetails: () -> Unit,
    onSelectOption: (DisplayablePaymentOption) -> Unit,
    onTryAgain: () -> Unit,
    onExtraChange: (key: String, value: String) -> Unit,
) {
    // Holds at most one open dialog, with null meaning none. It is handed to lazyButtonContent so
    // list items can open a dialog, and each dialog's dismiss resets it to null.
    val showDialog = remember { mutableStateOf<CheckoutDialog?>(null) }

    val lazyListState = rememberLazyListState()
    // The remember has no keys, so the derived state is created once per composition of this
    // screen.
    val isBottomReached = remember {
        derivedStateOf {
            se.soltador.app.common.ui.composeui.misc.BottomReachedCheck(lastItemsToIncludeInReachedCheck = 2)
        }
    }

    // The footer only shows once the list is scrolled to the bottom and nothing blocks the checkout.
    val showFooter =
        state.loadingState != LoadingState.INITIAL_LOADING &&
                state.error != CheckoutError.Blocking &&
                isBottomReached.value

    // INITIAL_LOADING both turns on the scaffold's loading mode and hides the footer, so the two
    // always switch together.
    LazyScaffoldWithFooter(
        content = {
            activatePaymentContentLambda(
                state = state,
                onTermsClick = onTermsClick,
                onPay = onPay,
            )
        },
        footer = {
            footerLambda(
                state = state,
                onBack = onBack,
                lazyListState = lazyListState,
            )
        },
        backgroundColor = BokaTheme.colors.background.secondary,
        loading = state.loadingState == LoadingState.INITIAL_LOADING,
        lazyListState = lazyListState,
        footerOnReached = showFooter,
        lazyContent = lazyButtonContent(
            state = state,
            onTryAgain = onTryAgain,
            onSelectOption = onSelectOption,
            onToggleDetails = onToggleDetails,
            onTermsClick = onTermsClick,
            onPay = onPay,
            onExtraChange = onExtraChange,
            showDialog = showDialog,
        )
    )

    // The null branch is needed because the dialog state is nullable; with no dialog set, nothing
    // extra is composed.
    showDialog.value.let { currentDialog ->
        when (currentDialog) {
            is CheckoutDialog.EmployeeTerms -> {
                EmployeeTermsDialog(
                    termData = currentDialog.terms,
                    onDismissRequest = { showDialog.value = null },
                )
            }

            is CheckoutDialog.PaymentMethods -> {
                PaymentMethodInfoDialogV2(
                    isOnlyAbleToPayOnline = currentDialog.isOnlyAbleToPayOnline,
                    onDismissRequest = { showDialog.value = null },
                )
            }

            null -> Unit
        }
    }

    // The effect is keyed on the index, so asking for section 3 and then section 5 restarts it and
    // scrolls again.
    state.sectionIndexToScrollTo?.let { sectionIndex ->
        LaunchedEffect(sectionIndex) {
            lazyListState.scrollToItem(sectionIndex)
            // Called only after the scroll finishes; clearing the trigger first would drop this
            // block from composition, and the scroll could be cancelled.
            onSectionScrolled()
        }
    }
}

@Composable
fun ActivatePaymentScreenV2(
    viewModel: ActivatePaymentViewModel,
    showSnackbar: (SnackbarData) -> Unit,
    onBookingConfirmed: (ConfirmedBookingData) -> Unit,
    termsHandler: ActivatePaymentTermsHandler,
    paymentMethodInteractionHandler: PaymentMethodInteractionHandler,
    navigateBack: () -> Unit,
) {
    val state = viewModel.uiState

    ActivatePaymentScreen(
        state = state,
        onTermsClick = termsHandler,
        onBack = navigateBack,
        onSectionScrolled = viewModel::clearSectionToScrollToTrigger,
        onPay = viewModel::initiatePayment,
        onToggleDetails = viewModel::toggleHiddenPaymentOptions,
        onSelectOption = viewModel::selectPaymentOption,
        onTryAgain = viewModel::tryAgain,
        onExtraChange = viewModel::onExtraInfoChange,
    )

    if (state.requiredUserInteraction != null) {
        // The Unit key runs the handler once each time this block enters composition. If the state
        // drops the interaction to null, the block leaves composition, so a later interaction
        // starts a new effect.
        LaunchedEffect(Unit) {
            paymentMethodInteractionHandler(state.requiredUserInteraction)
            viewModel.clearInteraction()
        }
    }

    // Nothing here clears the booking data, and the Unit key means a different non-null value does
    // not call onBookingConfirmed a second time.
    state.confirmedBookingData?.let { data ->
        LaunchedEffect(Unit) {
            onBookingConfirmed(data)
        }
    }

    when (val errorType = state.error) {
        is CheckoutError.NonBlocking -> {
            // The context is read during composition because composition locals cannot be read
            // inside the effect's coroutine.
            val context = LocalContext.current
            // Keyed on the error type, so a new type shows a new snackbar, and clearError
            // afterwards removes the error from state.
            LaunchedEffect(errorType.type) {
                val errorMessage = getErrorMessage(errorType.type, context)
                showSnackbar(SnackbarData(errorMessage))
                viewModel.clearError()
            }
        }

        else -> Unit
    }
}
