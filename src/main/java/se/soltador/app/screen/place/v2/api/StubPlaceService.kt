/*
 * Canned PlaceService that makes no network call and ignores every argument. getPlace always
 * succeeds with mock place details, marked as not a favorite and with no related places.
 * getAvailability always returns a server error, so callers take their error path.
 */
package se.soltador.app.screen.place.v2.api

import java.time.OffsetDateTime
import se.soltador.app.common.ui.composeui.ComposeMockData
import se.soltador.app.retrofit.api.places.AvailabilitySlotDetailsCall
import se.soltador.app.retrofit.network.NetworkResult

class StubPlaceService : PlaceService {
	override suspend fun getPlace(
		placeId: Int,
		isSistaMinuten: Boolean,
	): NetworkResult<PlaceDetailsResponse> {
		return NetworkResult.Success(
			PlaceDetailsResponse(
				placeDetails = ComposeMockData.placeDetails,
				isFavorite = false,
				relatedPlaces = emptyList()
			)
		)
	}
	override suspend fun getAvailability(
		placeId: Int,
		startingFrom: OffsetDateTime?,
		isSistaMinuten: Boolean
	): NetworkResult<AvailabilitySlotDetailsCall.Response> {
		return NetworkResult.Error.ServerError()
	}
}
