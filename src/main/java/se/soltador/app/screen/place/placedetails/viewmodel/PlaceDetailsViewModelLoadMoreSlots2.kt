/*
 * Requests more availability slots. Then, under listLock, it either inserts them at the previous
 * load-more position or resets the load-more row at index. Errors other than network errors also
 * raise a banner, and the list is refreshed afterwards.
 */
package se.soltador.app.screen.place.placedetails.viewmodel

import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.place.placedetails.PlaceDetailsBannerErrorType
import se.soltador.app.screen.place.placedetails.adapter.PlaceDetailsListable

internal suspend fun PlaceDetailsViewModel.loadMoreSlots(index: Int) {
	makeAvailabilitySlotDetailsRequest()

	// Wait for response of slots

	synchronized(listLock) {
		val result = availabilitySlotDetailsResult
		if (result is NetworkResult.Success<*>) {
			val slotsInfo = getPreviousSlotsInfo()
			// A position of -1 returns from the whole function, so updateListables is skipped in
			// that case.
			if (slotsInfo.loadMorePosition == -1) return

			val placeDetails = placeDetails
			addSlotsToList(placeDetails, slotsInfo.loadMorePosition, true)

		} else {
			listables[index] = PlaceDetailsListable.LoadMoreDaysPlaceDetailsListable(false)

			if (result !is NetworkResult.Error.NetworkError) {
				favoriteErrorEvent.value = PlaceDetailsBannerErrorType.LOAD_MORE
				if (result is NetworkResult.Error.ServerError) {
					analytics.error(result)
				}
			}
		}
		updateListables()
	}
}
