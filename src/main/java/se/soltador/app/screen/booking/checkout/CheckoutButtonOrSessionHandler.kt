/*
 * Builds the composable content of the checkout's book button and handles the end of a Klarna
 * payment session. The book button reads its label, image, terms, display text and loading flag
 * from BookingCheckoutUiState. When the state has no call-to-action info, the label falls back to
 * R.string.checkout_finish_booking. It remembers a CheckoutUiStateAction keyed on both the
 * callback handler and the state, so a new action is built only when either one changes.
 * CheckoutButtonOrSessionHandler is a function object that takes an auth token and a session id
 * and hands them to the view model.
 */
package se.soltador.app.screen.booking.checkout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import se.soltador.app.extensions.runIfBackStackEmpty
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.checkout.common.ui.CheckoutViewModel
import se.soltador.app.screen.booking.checkout.components.BookButtonSections

/**
 * Content of the book button section at the bottom of the booking checkout.
 */
internal fun checkoutBookButton(
    state: BookingCheckoutUiState,
    onBack: () -> Unit,
    args: CheckoutCallbackHandler,
): @Composable () -> Unit = {
    val buttonText = state.callToActionInfo?.shortText
        ?: R.string.checkout_finish_booking
    val buttonLabel = stringResource(id = buttonText)
    val termsToUse = state.termsToUse
    val ctaImage = state.callToActionInfo?.image
    val displayText = state.productInfoData.displayText
    val isLoading = state.isLoading
    val stateAction = remember(args, state) { CheckoutUiStateAction(args, state, 1) }

    BookButtonSections(
        buttonLabel,
        isLoading,
        displayText,
        ctaImage,
        onBack,
        stateAction,
        termsToUse
    )
}

/**
 * Hands the auth token and session id over to the view model.
 */
class CheckoutButtonOrSessionHandler(
    private val viewModel: CheckoutViewModel,
    private val navController: NavHostController,
    private val onBack: () -> Unit,
) : (String, String) -> Unit {
    /**
     * Order matters here: the payment is finalized before any navigation decision is made, so
     * onBack can never run ahead of finalizeKlarnaPayment.
     */
    override fun invoke(authToken: String, sessionId: String) {
        viewModel.finalizeKlarnaPayment(authToken, sessionId)
        // onBack is passed to runIfBackStackEmpty on the nav controller rather than called
        // directly.
        navController.runIfBackStackEmpty(onBack)
    }
}
