package se.soltador.app.screen.account.myaccount.v2.bundles.common

import se.soltador.app.common.model.BookingFlowStartBookingInfo
import se.soltador.app.common.model.PlaceDetails
import se.soltador.app.retrofit.api.bundles.BundleBookingPreview
import se.soltador.app.screen.booking.v2.common.model.BundleToApplyInfo

/**
 * Starts the booking flow for the bundle's service with the bundle preselected. Example: usages 2
 * and quantity 5 give usage 3 of 5.
 */
fun BundleBookingPreview.toBookingFlowStartInfo(placeDetails: PlaceDetails): BookingFlowStartBookingInfo {
    return BookingFlowStartBookingInfo(
        placeDetails,
        listOf(service.id),
        null,
        false,
        bundleToApply = BundleToApplyInfo(
            id = id,
            bundleName = service.name,
            // The booking being started consumes the next usage of the bundle
            usage = service.usages + 1,
            usageTotal = service.quantity,
            bundleToApplyServiceId = service.id
        )
    )
}
