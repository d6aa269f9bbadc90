package se.soltador.app.screen.booking.checkout

import android.os.Bundle
import se.soltador.app.screen.booking.checkout.checkoutconfirmation.CheckoutConfirmationButton
import se.soltador.app.screen.booking.checkout.checkoutconfirmation.CheckoutConfirmationInputData
import se.soltador.app.screen.booking.checkout.checkoutconfirmation.CheckoutConfirmationViewModel
import se.soltador.app.screen.booking.checkout.common.model.BookingCheckoutInputData
import se.soltador.app.screen.booking.checkout.common.model.BookingServiceSectionViewData

/**
 * Builds confirmation input from the three confirmation arguments and a read of getUiState() taken
 * when this runs.
 */
internal fun confirmationViewModel(
    inputData: BookingCheckoutInputData,
    viewModel: BookingCheckoutViewModel,
    bundle: Bundle
): CheckoutConfirmationViewModel {
    // Bundle getters return 0 for a missing key. An end time of 0 means the booking had no end
    // time.
    val itemId = bundle.getInt("itemId")
    val calendarStartTime = bundle.getLong("calendarStartTime")
    val calendarEndTime = bundle.getLong("calendarEndTime")
    val checkoutInputData = viewModel.inputData
    val uiState = viewModel.uiState
    val remainingAmount = uiState.remainingAmount
    // The secondary payment option only applies when there is an amount left to pay
    val secondaryPaymentOption =
        if (remainingAmount != null && remainingAmount > 0.0) uiState.secondaryPaymentOption else null
    val campaignDetailsList = uiState.serviceSections
        .filterIsInstance<BookingServiceSectionViewData.ServicePaidWithMoneyViewData>()
        .mapNotNull { it.campaignDetails }
    // ADD_TO_CALENDAR always comes first and BOOKING_DETAILS last. A favourited place offers
    // BOOK_AGAIN, except when rebooking an existing booking; otherwise ADD_TO_FAVORITES is
    // offered.
    val buttonList = buildList {
        add(CheckoutConfirmationButton.ADD_TO_CALENDAR)

        // A missing user or favourites list counts as not favourited.
        val hasAddedPlaceToFavourites =
            viewModel.userSessionRepository.user.value?.favoritePlaces?.contains(checkoutInputData.place.id) == true
        if (hasAddedPlaceToFavourites) {
            if (checkoutInputData.booking.existingBookingId == null) {
                add(CheckoutConfirmationButton.BOOK_AGAIN)
            }
        } else {
            add(CheckoutConfirmationButton.ADD_TO_FAVORITES)
        }
        add(CheckoutConfirmationButton.BOOKING_DETAILS)
    }
    // Free cancellation is flagged whenever the policy grants any hours. Duplicate add-on ids
    // collapse into the set.
    val input = CheckoutConfirmationInputData(
        uiState.bookingInfo,
        itemId,
        calendarStartTime,
        calendarEndTime,
        secondaryPaymentOption,
        uiState.priceText,
        uiState.giftCards,
        uiState.hasDiscountedPrice,
        remainingAmount,
        campaignDetailsList,
        uiState.cancellationPolicy.freeCancellationHours > 0,
        uiState.cancellationPolicy.isFreeCancellationActive,
        uiState.selectedPaymentOption,
        uiState.serviceSections,
        uiState.selectedAddOnIds.toSet(),
        buttonList
    )

    return CheckoutConfirmationViewModel(inputData, input)
}
