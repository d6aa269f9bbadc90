/*
 * Builds the confirmation view model shown after a regular booking checkout, combining route
 * arguments with the current BookingCheckoutViewModel state. It is the initializer handed to
 * viewModel(...) by ConfirmationScreenContent, so it runs only when no confirmation view model
 * exists yet. The buttons it chooses depend on whether the place is among the current user's
 * favourites.
 */
package se.soltador.app.screen.booking.v2

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.viewmodel.CreationExtras
import se.soltador.app.screen.booking.v2.checkoutconfirmation.CheckoutConfirmationButton
import se.soltador.app.screen.booking.v2.checkoutconfirmation.CheckoutConfirmationInputData
import se.soltador.app.screen.booking.v2.checkoutconfirmation.CheckoutConfirmationViewModel
import se.soltador.app.screen.booking.v2.common.model.BookingCheckoutInputData
import se.soltador.app.screen.booking.v2.common.model.BookingServiceSectionViewData

class ConfirmationBookingInitializer(
    private val bookingInput: BookingCheckoutInputData,
    private val viewModel: BookingCheckoutViewModel,
    private val arguments: Bundle,
    private val context: Context,
) : (CreationExtras) -> CheckoutConfirmationViewModel {
    override fun invoke(extras: CreationExtras): CheckoutConfirmationViewModel {
        // The payment option is kept only when amountToPay is above zero, and a null amount counts
        // as 0.0. Unlike the activate-payment variant, gift cards, the prepaid flag, whether any
        // codes were applied and whether a wellness card is set all come from state.
        val input = CheckoutConfirmationInputData(
            arguments.getInt("itemId"),
            arguments.getLong("startTime"),
            arguments.getLong("endTime"),
            viewModel.state.selectedPaymentOption.takeIf {
                (viewModel.state.amountToPay ?: 0.0) > 0.0
            },
            viewModel.state.priceText,
            viewModel.state.giftCards,
            viewModel.state.isPrepaid,
            viewModel.state.amountToPay,
            viewModel.state.serviceSections.filterIsInstance<BookingServiceSectionViewData.ServicePaidWithMoneyViewData>()
                .mapNotNull { it.campaignDetails },
            viewModel.state.appliedCodes.isNotEmpty(),
            viewModel.state.wellnessCard != null,
            viewModel.state.initialPaymentOption,
            viewModel.state.optionsBuilder.build(),
            buildList {
                add(CheckoutConfirmationButton.ADD_TO_CALENDAR)
                // Favourite places offer booking again, other places offer adding them to favourites.
                val favoritePlaceIds = viewModel.userRepository.currentUser.value?.favoritePlaceIds
                // A null current user or a null favourite list counts as not favourite.
                if (favoritePlaceIds != null && favoritePlaceIds.contains(viewModel.inputData.place.id)) {
                    // A favourite place that has an originalBookingId gets neither BOOK_AGAIN nor
                    // ADD_TO_FAVORITES.
                    if (viewModel.inputData.booking.originalBookingId == null) {
                        add(CheckoutConfirmationButton.BOOK_AGAIN)
                    }
                } else {
                    add(CheckoutConfirmationButton.ADD_TO_FAVORITES)
                }
                // For example, a favourite place without an original booking yields
                // ADD_TO_CALENDAR, BOOK_AGAIN, BOOKING_DETAILS, and a non-favourite place yields
                // ADD_TO_CALENDAR, ADD_TO_FAVORITES, BOOKING_DETAILS.
                add(CheckoutConfirmationButton.BOOKING_DETAILS)
            },
        )

        // Both helpers get the application context, so the view model keeps no reference to the
        // context passed in.
        return CheckoutConfirmationViewModel(
            bookingInput,
            input,
            ConfirmationContextString(context.applicationContext),
            ConfirmationDateFormatter(context.applicationContext),
        )
    }
}
