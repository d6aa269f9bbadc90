/*
 * Holds the display-ready data for one booking's details screen and derives two values from it:
 * which price label to show and which terms text applies. Both derived values are computed from
 * the constructor properties when the object is built, so a copy made with new values gets them
 * recomputed.
 */
package se.soltador.app.screen.bookings.bookingdetails.model

import se.soltador.app.common.model.BookingReviewStatus
import se.soltador.app.common.model.BookingStatus
import se.soltador.app.common.model.MyBookingsPaymentMethod
import se.soltador.app.screen.account.myaccount.bundles.BundleBooking
import se.soltador.app.screen.booking.checkout.BookingActionType
import se.soltador.app.screen.booking.checkout.common.model.CheckoutServiceSectionViewData
import se.soltador.app.screen.booking.checkout.components.TermsToUse
import se.soltador.app.screen.booking.checkout.giftcard.model.GiftCard
import se.soltador.app.screen.booking.checkout.payment.PaymentOptionImage

data class BookingDetailsData(
    val bookingId: Int,
    val placeName: String,
    val placeImageUrl: String?,
    val startDate: String,
    val addressLabel: String?,
    val employeeName: String?,
    val employeeImageUrl: String?,
    val services: List<CheckoutServiceSectionViewData>,
    val status: BookingStatus,
    val cancellationDeadline: String?,
    val reviewStatus: BookingReviewStatus?,
    val isUpcoming: Boolean,
    val shouldShowCancellationInfo: Boolean,
    val giftCards: List<GiftCard>,
    val totalPriceLabel: String?,
    val discountedPriceLabel: String?,
    val bundle: BundleBooking?,
    val paymentMethod: MyBookingsPaymentMethod?,
    val paymentMethodImage: PaymentOptionImage?,
    val paymentMethodName: String?,
    val placeIsActive: Boolean,
    val actions: List<BookingActionType>
) {
    /**
     * A discounted price wins over the total, so a discounted "400 kr" with a total of "500 kr"
     * gives "400 kr". The label is null only when both are null.
     */
    val priceLabel = discountedPriceLabel ?: totalPriceLabel
    /**
     * Any gift card overrides the payment method and always yields the default terms.
     */
    val terms = if (giftCards.isNotEmpty()) {
        TermsToUse.BOOKING_DEFAULT
    } else {
        when (paymentMethod) {
            // AtSalonPaymentMethod and KlarnaPaymentMethod share one terms set, while Qliro, card,
            // Google Pay and Swish share another. A null method or any other method falls to the
            // default.
            MyBookingsPaymentMethod.AtSalonPaymentMethod -> TermsToUse.BOOKING_PAYATPLACE_KLARNA
            MyBookingsPaymentMethod.KlarnaPaymentMethod -> TermsToUse.BOOKING_PAYATPLACE_KLARNA
            MyBookingsPaymentMethod.QliroPaymentMethod -> TermsToUse.BOOKING_QLIRO_COF_SWISH
            is MyBookingsPaymentMethod.CardPaymentMethod -> TermsToUse.BOOKING_QLIRO_COF_SWISH
            is MyBookingsPaymentMethod.GooglePayPaymentMethod -> TermsToUse.BOOKING_QLIRO_COF_SWISH
            MyBookingsPaymentMethod.Swish -> TermsToUse.BOOKING_QLIRO_COF_SWISH
            else -> TermsToUse.BOOKING_DEFAULT
        }
    }
}
