/*
 * Holds the gift card screen's state: loading progress, card type, any error shown, and the card
 * returned by the last successful validation.
 */
package se.soltador.app.screen.booking.v2.giftcard

import se.soltador.app.common.core.UiState
import se.soltador.app.retrofit.network.ErrorType
import se.soltador.design.mp.components.util.LoadingState

data class GiftCardUiState(
    override val loadingState: LoadingState,
    val giftCardType: GiftCardType,
    val error: ErrorType?,
    val newlyAddedGiftCard: GiftCardActionResult.GiftCardAdded?
): UiState
