/*
 * Builds the confirmation screen's view model for the activate-payment flow from the navigation
 * bundle and one snapshot of the payment view model's UI state. The remaining amount is the actual
 * price, and it decides whether the selected payment option is passed on as secondary. The buttons
 * depend only on the checkout type: a booking offers calendar and booking details, and any other
 * type offers booking a time, punch cards and sharing. Unlike the booking builder, it always
 * passes false in the slot where the booking builder passes hasValidSelectedPayment.
 */
package se.soltador.app.screen.booking.checkout

import android.os.Bundle
import se.soltador.app.screen.booking.checkout.activatepayment.ActivatePaymentViewModel
import se.soltador.app.screen.booking.checkout.activatepayment.model.PaymentCheckoutType
import se.soltador.app.screen.booking.checkout.checkoutconfirmation.CheckoutConfirmationButton
import se.soltador.app.screen.booking.checkout.checkoutconfirmation.CheckoutConfirmationInputData
import se.soltador.app.screen.booking.checkout.checkoutconfirmation.CheckoutConfirmationViewModel
import se.soltador.app.screen.booking.checkout.common.model.ActivatePaymentInputData
import se.soltador.app.screen.booking.checkout.common.model.BookingServiceSectionViewData

internal fun confirmationViewModelFromPayment(
    inputData: ActivatePaymentInputData,
    viewModel: ActivatePaymentViewModel,
    bundle: Bundle
): CheckoutConfirmationViewModel {
    // Bundle.getInt and getLong return 0 for a missing key, and the keys match
    // confirmationArguments.
    val itemId = bundle.getInt("itemId")
    val calendarStartTime = bundle.getLong("calendarStartTime")
    val calendarEndTime = bundle.getLong("calendarEndTime")
    // The UI state is read once, so every field below comes from the same snapshot.
    val uiState = viewModel.getUiState()
    // For example, an actualPrice of 0.0 or null leaves no secondary option, while 99.0 passes the
    // selected option on.
    val remainingAmount = uiState.actualPrice
    // The secondary payment option only applies when there is an amount left to pay
    val secondaryPaymentOption =
        if (remainingAmount != null && remainingAmount > 0.0) uiState.selectedPaymentOption else null
    // Only money-paid services with campaign details contribute.
    val campaignDetailsList = uiState.serviceList
        .filterIsInstance<BookingServiceSectionViewData.ServicePaidWithMoneyViewData>()
        .mapNotNull { it.campaignDetails }
    // A booking gives [ADD_TO_CALENDAR, BOOKING_DETAILS], and every other checkout type gets the
    // three purchase buttons.
    val buttonList = if (viewModel.checkoutData.checkoutType is PaymentCheckoutType.Booking) {
        listOf(
            CheckoutConfirmationButton.ADD_TO_CALENDAR,
            CheckoutConfirmationButton.BOOKING_DETAILS
        )
    } else {
        listOf(
            CheckoutConfirmationButton.BOOK_TIME,
            CheckoutConfirmationButton.SHOW_PUNCH_CARDS,
            CheckoutConfirmationButton.SHARE_WITH_FRIEND
        )
    }
    // Extra fields and a note count as in the booking checkout; the offered payment methods go in
    // as their analytics keys.
    val input = CheckoutConfirmationInputData(
        uiState.productInfoData,
        itemId,
        calendarStartTime,
        calendarEndTime,
        secondaryPaymentOption,
        uiState.actualPriceLabel,
        uiState.giftCards,
        false,
        remainingAmount,
        campaignDetailsList,
        uiState.formFields.displayCount > 0,
        uiState.formFields.hasNotes,
        uiState.defaultPaymentOption,
        uiState.serviceList,
        uiState.paymentOptions.collectAllOptionKeys(),
        buttonList
    )

    // The activate-payment input goes in next to the derived confirmation input.
    return CheckoutConfirmationViewModel(inputData, input)
}
