/*
 * Turns the pending snackbar message code into text and shows it through onSnackbar. It then
 * clears the code in the model so the message appears once. The card-removed message takes the
 * card type's description as a format argument, and every other code's string is used without one.
 */
package se.soltador.app.screen.account.myaccount.v2.giftcardwellnesscard

import se.soltador.app.screen.common.util.AddCardMessageCode

import android.content.Context
import se.soltador.app.prod.R
import se.soltador.design.components.SnackbarData

internal class SnackbarEffect(
    val onSnackbar: (SnackbarData) -> Unit,
    val context: Context,
    val state: GiftCardWellnessCardUiState,
    val model: GiftCardWellnessCardViewModel,
) {

    suspend fun showSnackbar() {
        // The !! throws if no message is pending, so call this only when state.snackBarMessage is
        // set.
        state.snackBarMessage!!.let { snackBarMessage ->
            val messageString = if (
                snackBarMessage == AddCardMessageCode.CARD_REMOVED
            ) {
                // The removal message is formatted with the card type's description.
                val typeText = when (state.cardType) {
                    GiftCardWellnessCardType.GIFT_CARD -> {
                        context.getString(R.string.filters_gift_card_description)
                    }

                    GiftCardWellnessCardType.WELLNESS_CARD -> {
                        context.getString(R.string.filters_wellness_card_description)
                    }
                }

                // For a gift card, the gift card description fills the removal message's
                // placeholder.
                context.getString(snackBarMessage.message, typeText)
            } else {
                context.getString(snackBarMessage.message)
            }

            onSnackbar(
                SnackbarData(
                    text = messageString
                )
            )
            model.uiState = model.uiState.copy(snackBarMessage = null)
        }
    }
}
