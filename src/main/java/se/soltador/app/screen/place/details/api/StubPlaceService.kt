/*
 * Implements PlaceService with fixed replies and no network. getPlace always succeeds with the
 * mock place details, not marked as favorite and with no related places, whatever id or flag it
 * gets. getListViewAvailability always returns a server error.
 */
package se.soltador.app.screen.place.details.api

import java.time.OffsetDateTime
import se.soltador.app.common.mock.MockData
import se.soltador.app.retrofit.api.places.AvailabilitySlotDetailsCall
import se.soltador.app.retrofit.network.NetworkResult

class StubPlaceService : PlaceService {

    override suspend fun getPlace(placeId: Int, isSistaMinuten: Boolean) =
        NetworkResult.Success(
            PlaceDetailsResponse(
                placeDetails = MockData.Place.placeDetails,
                isFavorite = false,
                relatedPlaces = emptyList()
            )
        )

    override suspend fun getListViewAvailability(
        placeId: Int,
        startingFrom: OffsetDateTime?,
        isSistaMinuten: Boolean
    ): NetworkResult<AvailabilitySlotDetailsCall.Response> = NetworkResult.Error.ServerError()
} // StubPlaceService
