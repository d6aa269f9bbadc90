package se.soltador.app.screen.booking.checkout

import android.os.Bundle
import se.soltador.app.screen.booking.checkout.activatepayment.ActivatePaymentViewModel
import se.soltador.app.screen.booking.checkout.activatepayment.model.PaymentCheckoutType
import se.soltador.app.screen.booking.checkout.checkoutconfirmation.CheckoutConfirmationButton
import se.soltador.app.screen.booking.checkout.checkoutconfirmation.CheckoutConfirmationInputData
import se.soltador.app.screen.booking.checkout.checkoutconfirmation.CheckoutConfirmationViewModel
import se.soltador.app.screen.booking.checkout.common.model.ActivatePaymentInputData
import se.soltador.app.screen.booking.checkout.common.model.BookingServiceSectionViewData

/**
 * Payment-flow counterpart of confirmationViewModel. It reads product info instead of booking info
 * and never marks the price as discounted.
 */
internal fun confirmationViewModelFromPayment(
    inputData: ActivatePaymentInputData,
    viewModel: ActivatePaymentViewModel,
    bundle: Bundle
): CheckoutConfirmationViewModel {
    // Missing keys read as 0. An end time of 0 stands for no end time.
    val itemId = bundle.getInt("itemId")
    val calendarStartTime = bundle.getLong("calendarStartTime")
    val calendarEndTime = bundle.getLong("calendarEndTime")
    val uiState = viewModel.getUiState()
    val remainingAmount = uiState.remainingAmount
    // The secondary payment option only applies when there is an amount left to pay
    val secondaryPaymentOption =
        if (remainingAmount != null && remainingAmount > 0.0) uiState.secondaryPaymentOption else null
    val campaignDetailsList = uiState.serviceSections
        .filterIsInstance<BookingServiceSectionViewData.ServicePaidWithMoneyViewData>()
        .mapNotNull { it.campaignDetails }
    // Bookings get calendar and booking-detail buttons. Every other checkout type gets buttons to
    // book a time, show punch cards and share with a friend.
    val buttonList = if (viewModel.inputData.checkoutType is PaymentCheckoutType.Booking) {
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
    // Free cancellation is flagged whenever the policy grants any hours. Duplicate add-on ids
    // collapse into the set.
    val input = CheckoutConfirmationInputData(
        uiState.productInfo,
        itemId,
        calendarStartTime,
        calendarEndTime,
        secondaryPaymentOption,
        uiState.priceText,
        uiState.giftCards,
        false,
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
