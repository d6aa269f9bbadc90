/*
 * Turns a checkout BookingRequest into a CreateBookingRequest. Empty form fields, gift cards or
 * campaign IDs are sent as null instead of empty collections.
 */
package se.soltador.app.repository.booking

import se.soltador.app.common.model.AppliedGiftCard
import se.soltador.app.common.model.BookingInitiator
import se.soltador.app.common.model.CreateBookingRequest
import se.soltador.app.screen.booking.checkout.common.model.BookingRequest

fun toCreateBookingRequest(bookingRequest: BookingRequest): CreateBookingRequest {
    // When there are form field values, they are nested under key 1. For example, {"note": "hi"}
    // becomes {1: {"note": "hi"}}.
    val customFields: Map<Int, Map<String, String>>? = if (bookingRequest.formFieldValues.isEmpty()) {
        null
    } else {
        mapOf(1 to bookingRequest.formFieldValues)
    }

    return CreateBookingRequest(
        placeId = bookingRequest.placeId,
        employeeId = bookingRequest.employeeId,
        employeeIsRandom = bookingRequest.employeeIsRandom,
        isMarketplaceBooking = bookingRequest.isMarketplaceBooking,
        serviceIds = bookingRequest.serviceIds,
        startDateTime = bookingRequest.startDateTime,
        formFieldValues = customFields,
        appliedGiftCards = bookingRequest.giftCards.map {
            // Each card's value is converted to a Double. If the list is empty, it becomes null.
            AppliedGiftCard(
                it.code,
                it.value.toDouble()
            )
        }.ifEmpty { null },
        cancelBookingId = bookingRequest.cancelBookingId,
        bundleToApply = bookingRequest.bundleToApply,
        bidId = bookingRequest.bidId,
        campaignIds = bookingRequest.campaignIds.ifEmpty { null },
        bookingInitiator = bookingRequest.bookingInitiator?.takeIf {
            // The initiator is dropped only when both searchKeyword and bookingStartingPoint are
            // null. One with just a search keyword is kept.
            it.searchKeyword != null || it.bookingStartingPoint != null
        }
    )
}
