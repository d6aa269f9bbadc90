/*
 * Builds the confirmation screen's view model for a booking checkout from two sources: the
 * navigation arguments bundle and the booking view model's current UI state. The bundle supplies
 * the item id and the calendar times. The UI state supplies the remaining amount, from which the
 * secondary payment option follows, plus the campaign details of money-paid services and the other
 * values of CheckoutConfirmationInputData, which are passed by position. The buttons depend on
 * whether the place is among the user's favourite places and whether the booking replaces a
 * cancelled one. The checkout graph's confirmation destination calls it when the view model is
 * first created.
 */
package se.soltador.app.screen.booking.checkout

import android.os.Bundle
import se.soltador.app.screen.booking.checkout.checkoutconfirmation.CheckoutConfirmationButton
import se.soltador.app.screen.booking.checkout.checkoutconfirmation.CheckoutConfirmationInputData
import se.soltador.app.screen.booking.checkout.checkoutconfirmation.CheckoutConfirmationViewModel
import se.soltador.app.screen.booking.checkout.common.model.BookingCheckoutInputData
import se.soltador.app.screen.booking.checkout.common.model.BookingServiceSectionViewData

internal fun confirmationViewModel(
    inputData: BookingCheckoutInputData,
    viewModel: BookingCheckoutViewModel,
    bundle: Bundle
): CheckoutConfirmationViewModel {
    // Bundle.getInt and getLong return 0 for a missing key. The keys must match
    // confirmationArguments and navigateToConfirmation.
    val itemId = bundle.getInt("itemId")
    val calendarStartTime = bundle.getLong("calendarStartTime")
    val calendarEndTime = bundle.getLong("calendarEndTime")
    val checkoutInputData = viewModel.inputData
    val uiState = viewModel.uiState
    // For example, a priceAmount of 0.0 or null leaves no secondary option, while 150.0 passes the
    // selected option on.
    val remainingAmount = uiState.priceAmount
    // The secondary payment option only applies when there is an amount left to pay
    val secondaryPaymentOption =
        if (remainingAmount != null && remainingAmount > 0.0) uiState.selectedPaymentOption else null
    // Only services paid with money count, and those without campaign details are dropped by
    // mapNotNull.
    val campaignDetailsList = uiState.serviceList
        .filterIsInstance<BookingServiceSectionViewData.ServicePaidWithMoneyViewData>()
        .mapNotNull { it.campaignDetails }
    // ADD_TO_CALENDAR always comes first and BOOKING_DETAILS last. For example, a favourite place
    // with no cancelBookingId gives [ADD_TO_CALENDAR, BOOK_AGAIN, BOOKING_DETAILS], a favourite
    // place with cancelBookingId set gives [ADD_TO_CALENDAR, BOOKING_DETAILS], and a place that is
    // not a favourite adds ADD_TO_FAVORITES in the middle.
    val buttonList = buildList {
        add(CheckoutConfirmationButton.ADD_TO_CALENDAR)

        // A missing user or favourites list compares as not true, so it counts as not a favourite.
        val hasAddedPlaceToFavourites =
            viewModel.userSessionRepository.user.value?.favoritePlaces?.contains(checkoutInputData.place.id) == true
        if (hasAddedPlaceToFavourites) {
            if (checkoutInputData.bookingParams.cancelBookingId == null) {
                add(CheckoutConfirmationButton.BOOK_AGAIN)
            }
        } else {
            add(CheckoutConfirmationButton.ADD_TO_FAVORITES)
        }
        add(CheckoutConfirmationButton.BOOKING_DETAILS)
    }
    // The offered payment methods go in as their analytics keys.
    val input = CheckoutConfirmationInputData(
        uiState.productInfoData,
        itemId,
        calendarStartTime,
        calendarEndTime,
        secondaryPaymentOption,
        uiState.totalPrice?.label,
        uiState.giftCards,
        uiState.hasValidSelectedPayment,
        remainingAmount,
        campaignDetailsList,
        uiState.formFields.displayCount > 0,
        uiState.formFields.hasNotes,
        uiState.defaultPaymentOption,
        uiState.serviceList,
        uiState.paymentOptions.collectAllOptionKeys(),
        buttonList
    )

    // The original booking input data goes in next to the derived confirmation input.
    return CheckoutConfirmationViewModel(inputData, input)
}
