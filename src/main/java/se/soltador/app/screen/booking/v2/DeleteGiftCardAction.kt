/*
 * Removes a gift card from the checkout through the gift card repository, then turns the outcome
 * into UI state. The request carries the card code together with the place, employee, booking
 * parameters and checkout id taken from checkoutData. The new state is built from the current UI
 * state and set once, at the end.
 */
package se.soltador.app.screen.booking.v2

import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.booking.v2.common.model.CheckoutError
import se.soltador.app.screen.booking.v2.common.model.CheckoutErrorTypes
import se.soltador.app.screen.booking.v2.giftcard.GiftCardActionResult
import se.soltador.app.screen.booking.v2.giftcard.model.GiftCard

internal suspend fun BookingCheckoutViewModel.performGiftCardDeletion(card: GiftCard) {
    val data = checkoutData
    val result = giftCardRepository.deleteGiftCard(
        code = card.code,
        placeId = data.place.placeId,
        employeeId = data.employee.employeeId,
        bundleToApply = data.bookingParams.bundleToApply,
        selectedServiceIds = data.bookingParams.selectedServiceIds,
        datetime = data.bookingParams.dateTime,
        campaignIds = data.bookingParams.campaignIds,
        checkoutId = data.checkoutId,
    )

    val state = if (result is NetworkResult.Success) {
        // Removes the card by equality; if no equal card is in the list, the list is unchanged.
        val updatedList = getUiState().giftCards - card
        getUiState().withGiftCardResult(
            giftCardActionResult = result.data as GiftCardActionResult,
            giftCardsAfterDeletion = updatedList,
        )
    } else {
        // Every non-success result, whatever its kind, becomes a non-blocking generic error with
        // no detail.
        getUiState().withCheckoutError(
            error = CheckoutError.NonBlocking(CheckoutErrorTypes.GenericError(null)),
        )
    }

    setUiState(state)
}
