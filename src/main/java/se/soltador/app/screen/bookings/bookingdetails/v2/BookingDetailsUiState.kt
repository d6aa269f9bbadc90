/*
 * Holds the immutable screen state for booking details and derives from it which terms variant and
 * which server base URL apply to the booking. Both derived values are computed in the class body
 * from bookingDetailsData, so every copy() recomputes them, while equals, hashCode and the copy
 * parameters cover only the constructor properties. A booking with any gift card takes the default
 * terms and the plain base URL before the payment method is looked at.
 */
package se.soltador.app.screen.bookings.bookingdetails.v2

import androidx.compose.runtime.Immutable
import se.soltador.app.common.core.UiState
import se.soltador.app.common.model.AppServerEnvironment
import se.soltador.app.common.model.CalendarEvent
import se.soltador.app.common.model.MyBookingsPaymentMethod
import se.soltador.app.common.model.PlaceDetails
import se.soltador.app.screen.booking.v2.components.TermsToUse
import se.soltador.app.utils.RequestUtils
import se.soltador.design.mp.components.util.LoadingState

@Immutable
data class BookingDetailsUiState(

    val bookingDetailsData: BookingDetailsData? = null,
    val placeDetails: PlaceDetails? = null,
    val isReviewBottomSheetVisible: Boolean = false,
    val isCancelBookingBottomSheetVisible: Boolean = false,
    val isCancelBookingLoading: Boolean = false,
    val isEditReviewPossible: Boolean = false,
    val hasError: Boolean = false,
    val showCalendar: CalendarEvent? = null,
    val interaction: BookingDetailsInteraction? = null,
    val snackbarError: Boolean = false,
    val isDeleteReviewLoading: Boolean = false,
    val showCanceledBookingsSnackbar: Boolean = false,
    val termsLink: String? = null,
    override val loadingState: LoadingState = LoadingState.INITIAL_LOADING
) : UiState {
    /**
     * Gift cards win over the payment method, so a card-paid booking with one gift card still gets
     * BOOKING_DEFAULT. A null booking or a null method falls to the else branch.
     */
    val termsToUse: TermsToUse =
        if (bookingDetailsData?.giftCards?.isNotEmpty() == true) TermsToUse.BOOKING_DEFAULT
        else when (bookingDetailsData?.paymentMethod) {
            MyBookingsPaymentMethod.KlarnaPaymentMethod -> TermsToUse.BOOKING_PAYATPLACE_KLARNA
            is MyBookingsPaymentMethod.CardPaymentMethod -> TermsToUse.BOOKING_QLIRO_COF_SWISH
            is MyBookingsPaymentMethod.GooglePayPaymentMethod -> TermsToUse.BOOKING_QLIRO_COF_SWISH
            MyBookingsPaymentMethod.QliroPaymentMethod -> TermsToUse.BOOKING_QLIRO_COF_SWISH
            MyBookingsPaymentMethod.Swish -> TermsToUse.BOOKING_QLIRO_COF_SWISH
            // Pay-at-salon shares the Klarna terms variant.
            MyBookingsPaymentMethod.AtSalonPaymentMethod -> TermsToUse.BOOKING_PAYATPLACE_KLARNA
            else -> TermsToUse.BOOKING_DEFAULT
        }

    /**
     * Chooses between the plain and the payment base URL with the same gift-card-first rule as
     * termsToUse, but the branches differ: Google Pay and Swish have no case here and reach else,
     * which gives the payment URL.
     */
    val baseUrl =
        with(bookingDetailsData) {
            // Both URL helpers are called with PRODUCTION here.
            val environment = AppServerEnvironment.PRODUCTION
            if (this?.giftCards?.isNotEmpty() == true) RequestUtils.getBaseUrl(environment)
            else {
                when (this?.paymentMethod) {
                    MyBookingsPaymentMethod.KlarnaPaymentMethod -> RequestUtils.getBaseUrl(
                        environment
                    )

                    is MyBookingsPaymentMethod.CardPaymentMethod -> RequestUtils.getPaymentBaseUrl(
                        environment
                    )

                    MyBookingsPaymentMethod.QliroPaymentMethod -> RequestUtils.getPaymentBaseUrl(
                        environment
                    )

                    MyBookingsPaymentMethod.AtSalonPaymentMethod -> RequestUtils.getBaseUrl(
                        environment
                    )

                    // No booking data or no payment method yields the plain base URL, unlike the
                    // else branch.
                    null -> RequestUtils.getBaseUrl(environment)
                    else -> RequestUtils.getPaymentBaseUrl(environment)
                }
            }
        }
}
