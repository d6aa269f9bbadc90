package se.soltador.app.screen.booking.checkout.giftcard

import androidx.compose.foundation.text.input.TextFieldState
import se.soltador.app.common.core.UiState
import se.soltador.app.retrofit.network.ErrorType
import se.soltador.app.screen.booking.checkout.giftcard.model.GiftCardType
import se.soltador.design.mp.components.util.LoadingState

/**
 * codeField is a mutable TextFieldState, so typing changes its text in place without producing a
 * new GiftCardUiState.
 */
data class GiftCardUiState(
    val giftCardType: GiftCardType,
    val codeField: TextFieldState,
    val error: ErrorType?,
    val newlyAddedGiftCard: GiftCardActionResult.GiftCardAdded?,
    override val loadingState: LoadingState,
) : UiState {

    // The snack bar message is never set for this state, so it is always printed as null.
    override fun toString(): String =
        "GiftCardUiState(giftCardType=$giftCardType, codeField=$codeField, error=$error, " +
            "newlyAddedGiftCard=$newlyAddedGiftCard, snackBarMessage=null, loadingState=$loadingState)"
}
