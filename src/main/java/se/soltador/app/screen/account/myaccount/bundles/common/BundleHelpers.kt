package se.soltador.app.screen.account.myaccount.bundles.common

import se.soltador.app.common.model.BookingFlowStartBookingInfo
import se.soltador.app.common.model.BookingFlowStartingPoint
import se.soltador.app.common.model.BookingMonetizeStartingPoint
import se.soltador.app.common.model.PlaceDetails
import se.soltador.app.retrofit.api.bundles.BundleBookingPreview
import se.soltador.app.screen.booking.checkout.common.model.BundleToApplyInfo

/**
 * This creates bundle to apply info and then converts it to booking flow start booking info
 * @receiver bundle booking preview
 * @param placeDetails booking place
 * @param startingPoint starting point
 * @param monetizeStartingPoint monetize starting point
 */
fun BundleBookingPreview.createBundleBookingInfo(
    placeDetails: PlaceDetails,
    startingPoint: BookingFlowStartingPoint,
    monetizeStartingPoint: BookingMonetizeStartingPoint
): BookingFlowStartBookingInfo {
    // The preview's usage count is raised by one, so a preview with 2 usages gives
    // currentUsageCount = 3.
    val bundleToApply = BundleToApplyInfo(
        id = id,
        serviceName = service.name,
        serviceId = service.id,
        maxUsages = service.quantity,
        currentUsageCount = service.usages+1
    )
    // Only the bundle's own service is booked, with no employee preselected, no existing booking
    // details and no change of booking time.
    return BookingFlowStartBookingInfo(
        placeDetails = placeDetails,
        serviceIds = listOf(service.id),
        employeeId = null,
        bundleToApply = bundleToApply,
        startingPoint = startingPoint,
        monetizeStartingPoint = monetizeStartingPoint,
        changeBookingTime = false,
        bookingDetailsId = null
    )
}
