/*
 * Holds the immutable view state for one booking on the details screen. It covers identity,
 * timing, services, review and cancellation status, payment and gift-card details, and the actions
 * offered. The only derived value is the price label that is shown, which is chosen once at
 * construction.
 */
package se.soltador.app.screen.bookings.bookingdetails.v2

import androidx.compose.runtime.internal.StabilityInferred
import java.time.LocalDateTime
import se.soltador.app.common.model.AppliedGiftCardPreview
import se.soltador.app.common.model.BookingReviewStatus
import se.soltador.app.common.model.MyBookingsPaymentMethod
import se.soltador.app.screen.account.myaccount.v2.bundles.BundleBooking
import se.soltador.app.screen.booking.v2.BookingActionType
import se.soltador.app.screen.booking.v2.common.model.CheckoutServiceSectionViewData
import se.soltador.app.screen.booking.v2.components.BookingCardLabelType

@StabilityInferred(0)
data class BookingDetailsData(
    val bookingId: Int,
    val title: String,
    val imageUrl: String?,
    val startDate: LocalDateTime,
    val subtitle: String?,
    val services: List<CheckoutServiceSectionViewData>,
    val labelType: BookingCardLabelType,
    val cancelStatusDate: LocalDateTime?,
    val reviewStatus: BookingReviewStatus?,
    val isUpcoming: Boolean,
    val shouldShowCancellationInfo: Boolean,
    // Payment + gift card
    val giftCards: List<AppliedGiftCardPreview>,
    val totalPriceLabel: String?,
    val discountedPriceLabel: String?,
    val bundle: BundleBooking?,
    val paymentMethod: MyBookingsPaymentMethod?,
    val placeIsActive: Boolean,
    val actions: List<BookingActionType>,
) {
    /**
     * Prefers the discounted label over the total. A discount of "80 kr" with a total of "100 kr"
     * gives "80 kr", a null discount gives the total, and both null gives null. Because it is set
     * in the constructor, copy() recomputes it from the copied fields.
     */
    val displayedPriceLabel: String? = discountedPriceLabel ?: totalPriceLabel
}
