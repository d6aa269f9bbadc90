/*
 * Builds the start info for the booking flow from a bundle booking preview, so booking from a
 * bundle opens the flow on the bundle's single service with that bundle set to be applied at
 * checkout.
 */
package se.soltador.app.screen.account.myaccount.v2.bundles.common

import se.soltador.app.common.model.BookingFlowStartBookingInfo
import se.soltador.app.common.model.PlaceDetails
import se.soltador.app.retrofit.api.bundles.BundleBookingPreview
import se.soltador.app.screen.booking.checkout.common.model.BundleToApplyInfo

/**
 * Example: a preview whose service has usages 2 and quantity 5 gives a bundle to apply at usage 3
 * of 5, with every other optional start field left null.
 */
fun BundleBookingPreview.toBookingFlowStartInfo(placeDetails: PlaceDetails): BookingFlowStartBookingInfo {
    return BookingFlowStartBookingInfo(
        placeDetails,
        listOf(service.id),
        null,
        startingPoint = null,
        monetizeStartingPoint = null,
        bookingDetailsId = null,
        changeBookingTime = false,
        bundleToApply = BundleToApplyInfo(
            id = id,
            serviceName = service.name,
            // The booking being started consumes the next usage of the bundle
            currentUsageCount = service.usages + 1,
            maxUsages = service.quantity,
            serviceId = service.id
        )
    )
}
