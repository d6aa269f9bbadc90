/*
 * Collects what is needed to submit one booking: place, employee, services, start time, form
 * answers and gift cards. It also holds optional links to a cancelled booking, a bundle, a bid,
 * campaigns and an initiator. Equality and hashing cover every property, including the fixed
 * capacity, so instances compare by content.
 */
package se.soltador.app.screen.booking.checkout.common.model

import se.soltador.app.common.model.BookingInitiator
import se.soltador.app.screen.booking.checkout.giftcard.model.GiftCard
import java.time.OffsetDateTime

class BookingRequest(
    val placeId: Int,
    val employeeId: Int,
    val employeeIsRandom: Boolean,
    val isMarketplaceBooking: Boolean,
    val serviceIds: List<Int>,
    val startDateTime: OffsetDateTime,
    val formFieldValues: LinkedHashMap<String, String>,
    val giftCards: List<GiftCard>,
    val cancelBookingId: Int?,
    val bundleToApply: Int?,
    val bidId: Int?,
    val campaignIds: List<Int>,
    val bookingInitiator: BookingInitiator?,
) {
    /**
     * Always 1 and not a constructor parameter, so equals and hashCode include it but it never
     * tells two requests apart.
     */
    val capacity: Int = 1

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BookingRequest) return false

        if (placeId != other.placeId) return false
        if (employeeId != other.employeeId) return false
        if (employeeIsRandom != other.employeeIsRandom) return false
        if (isMarketplaceBooking != other.isMarketplaceBooking) return false
        // List comparisons depend on order: serviceIds [1, 2] and [2, 1] make two requests
        // unequal.
        if (serviceIds != other.serviceIds) return false
        if (startDateTime != other.startDateTime) return false
        // Map equality ignores insertion order, so form answers with the same entries in a
        // different order still match.
        if (formFieldValues != other.formFieldValues) return false
        if (giftCards != other.giftCards) return false
        if (capacity != other.capacity) return false
        if (cancelBookingId != other.cancelBookingId) return false
        if (bundleToApply != other.bundleToApply) return false
        if (bidId != other.bidId) return false
        if (campaignIds != other.campaignIds) return false
        if (bookingInitiator != other.bookingInitiator) return false

        return true
    }

    /**
     * Starts from placeId and folds in each field with factor 31, in the same order as equals. For
     * placeId 5 and employeeId 7, the first step gives 31 * 5 + 7 = 162. Booleans add 1231 for
     * true and 1237 for false, and null optionals add 0.
     */
    override fun hashCode(): Int {
        var result = placeId
        result = 31 * result + employeeId
        result = 31 * result + employeeIsRandom.hashCode()
        result = 31 * result + isMarketplaceBooking.hashCode()
        result = 31 * result + serviceIds.hashCode()
        result = 31 * result + startDateTime.hashCode()
        result = 31 * result + formFieldValues.hashCode()
        result = 31 * result + giftCards.hashCode()
        result = 31 * result + capacity
        result = 31 * result + (cancelBookingId?.hashCode() ?: 0)
        result = 31 * result + (bundleToApply?.hashCode() ?: 0)
        result = 31 * result + (bidId?.hashCode() ?: 0)
        result = 31 * result + campaignIds.hashCode()
        result = 31 * result + (bookingInitiator?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BookingRequest(placeId=$placeId, employeeId=$employeeId, employeeIsRandom=$employeeIsRandom, isMarketplaceBooking=$isMarketplaceBooking, serviceIds=$serviceIds, startDateTime=$startDateTime, formFieldValues=$formFieldValues, giftCards=$giftCards, capacity=$capacity, cancelBookingId=$cancelBookingId, bundleToApply=$bundleToApply, bidId=$bidId, campaignIds=$campaignIds, bookingInitiator=$bookingInitiator)"
    }
}
