/*
 * Builds a booking summary request from the place id and bookingFlowManager's slot, aid and bundle
 * data. It fetches the summary through bookingRepository, stores it in bookingSummaryResult, and
 * shows the loader around the call.
 */
package se.soltador.app.screen.place.placedetails.viewmodel

import se.soltador.app.retrofit.api.booking.BookingSummaryRequest

suspend fun PlaceDetailsViewModel.makeBookingSummaryRequest() {
	bookingSummaryLoadingRequestHelper?.showLoader(true)
	val placeId = getPlaceId()
	val serviceId = bookingFlowManager.slotInfo?.serviceId
	val carrierId = bookingFlowManager.aid
	val employeeId = bookingFlowManager.slotInfo?.employeeId
	val bundleId = bookingFlowManager.bundleToApplyInfo?.id

	val request = BookingSummaryRequest(placeId = placeId,
			serviceId = serviceId,
			carrierId = carrierId,
			employeeId = employeeId,
			bookableDate = null,
			pid = bundleId)

	bookingSummaryResult = bookingRepository.getBookingSummary(request)

	bookingSummaryLoadingRequestHelper?.hideLoader(true)
}
