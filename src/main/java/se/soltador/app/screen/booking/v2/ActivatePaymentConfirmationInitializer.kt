/*
 * Builds the confirmation view model shown after an activate-payment checkout, combining route
 * arguments with the current ActivatePaymentViewModel state. It is passed as the initializer to
 * viewModel(...), so it runs only when no CheckoutConfirmationViewModel exists yet for the store
 * owner. The itemId, startTime and endTime values come from the arguments Bundle, and everything
 * else is copied from viewModel.state.
 */
package se.soltador.app.screen.booking.v2

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.viewmodel.CreationExtras
import se.soltador.app.screen.booking.v2.activatepayment.ActivatePaymentViewModel
import se.soltador.app.screen.booking.v2.activatepayment.model.PaymentCheckoutType
import se.soltador.app.screen.booking.v2.checkoutconfirmation.CheckoutConfirmationButton
import se.soltador.app.screen.booking.v2.checkoutconfirmation.CheckoutConfirmationInputData
import se.soltador.app.screen.booking.v2.checkoutconfirmation.CheckoutConfirmationViewModel
import se.soltador.app.screen.booking.v2.common.model.ActivatePaymentInputData
import se.soltador.app.screen.booking.v2.common.model.BookingServiceSectionViewData

class ActivatePaymentConfirmationInitializer(
    private val activatePaymentInput: ActivatePaymentInputData,
    private val viewModel: ActivatePaymentViewModel,
    private val arguments: Bundle,
    private val context: Context,
) : (CreationExtras) -> CheckoutConfirmationViewModel {
    override fun invoke(extras: CreationExtras): CheckoutConfirmationViewModel {
        // Arguments are positional. The payment option is kept only when amountToPay is above
        // zero, and a null amount counts as 0.0, so a free or unknown amount gives a null option.
        // Gift cards are always an empty list and the other flags here are always false. A missing
        // Bundle key reads as 0 from getInt or getLong.
        val input = CheckoutConfirmationInputData(
            arguments.getInt("itemId"),
            arguments.getLong("startTime"),
            arguments.getLong("endTime"),
            viewModel.state.selectedPaymentOption.takeIf {
                (viewModel.state.amountToPay ?: 0.0) > 0.0
            },
            viewModel.state.priceText,
            emptyList(),
            false,
            viewModel.state.amountToPay,
            viewModel.state.serviceSections.filterIsInstance<BookingServiceSectionViewData.ServicePaidWithMoneyViewData>()
                .mapNotNull {
                    // Only sections paid with money contribute campaign details, and sections
                    // whose campaignDetails is null are dropped.
                    it.campaignDetails
                },
            false,
            false,
            viewModel.state.initialPaymentOption,
            viewModel.state.optionsBuilder.build(),
            if (viewModel.inputData.checkoutType is PaymentCheckoutType.Booking) {
                // A Booking checkout type gets the calendar and booking-details buttons. Every
                // other checkout type gets book time, punch cards and share.
                buildList {
                    add(CheckoutConfirmationButton.ADD_TO_CALENDAR)
                    add(CheckoutConfirmationButton.BOOKING_DETAILS)
                }
            } else {
                listOf(
                    CheckoutConfirmationButton.BOOK_TIME,
                    CheckoutConfirmationButton.SHOW_PUNCH_CARDS,
                    CheckoutConfirmationButton.SHARE_WITH_FRIEND,
                )
            },
        )

        // Both helpers get the application context, so the view model keeps no reference to the
        // context passed in.
        return CheckoutConfirmationViewModel(
            activatePaymentInput,
            input,
            ActivatePaymentContextString(context.applicationContext),
            ActivatePaymentDateFormatter(context.applicationContext),
        )
    }
}
