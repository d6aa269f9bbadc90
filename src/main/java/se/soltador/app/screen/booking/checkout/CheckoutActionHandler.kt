/*
 * Handles a result sent back from a checkout sub-screen. Depending on mode, it either redeems a
 * code through the view model or merges an added gift card into the view model's uiState. It then
 * pops the back stack to the "start" destination.
 */
package se.soltador.app.screen.booking.checkout

import androidx.navigation.NavHostController
import se.soltador.app.screen.booking.checkout.giftcard.GiftCardActionResult

/**
 * Modes 0 and 1 receive a code, any other mode receives an added gift card.
 * Every mode returns to the checkout start destination afterwards.
 */
class CheckoutActionHandler(
    private val viewModel: BookingCheckoutViewModel,
    private val navController: NavHostController,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(action: Any?) {
        when (mode) {
            0 -> {
                // The cast throws if action is null or not a String.
                val code = action as String
                viewModel.redeemGiftCard(code)
                // With inclusive = false, "start" stays on the stack and becomes the visible
                // destination.
                navController.popBackStack("start", inclusive = false)
            }
            1 -> {
                val code = action as String
                viewModel.redeemGiftCard(code)
                navController.popBackStack("start", inclusive = false)
            }
            else -> {
                // Any action other than GiftCardAdded, null included, makes this cast throw.
                val added = action as GiftCardActionResult.GiftCardAdded
                // The added card is appended to a new list without checking for duplicates. For
                // example, two cards plus the added one gives three.
                val updatedGiftCards = viewModel.uiState.giftCards + added.giftCard
                // uiState is replaced by whatever applyGiftCardResult builds from the current
                // state, the result and the longer list.
                viewModel.uiState = viewModel.applyGiftCardResult(
                    currentState = viewModel.uiState,
                    result = added,
                    giftCards = updatedGiftCards
                )
                navController.popBackStack("start", inclusive = false)
            }
        }
    }
}
