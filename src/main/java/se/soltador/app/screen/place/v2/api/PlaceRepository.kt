/*
 * Fetches a place's availability and turns it into per-day schedules. The service and string
 * provider default to a Retrofit-built client and a shared provider, but either can be passed in,
 * such as a stub service. Only placeId, startDate and isSistaMinuten reach the request. The other
 * arguments are used only when the response is mapped.
 */
package se.soltador.app.screen.place.v2.api

import java.time.OffsetDateTime
import se.soltador.app.common.general.string.StringProvider
import se.soltador.app.common.general.string.defaultStringProvider
import se.soltador.app.common.model.Service
import se.soltador.app.retrofit.RetrofitCreator
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.retrofit.network.mapNetworkResult
import se.soltador.app.screen.place.v2.model.DailySchedule

class PlaceRepository(
	private val placeService: PlaceService = RetrofitCreator.retrofit.create(PlaceService::class.java),
	private val stringProvider: StringProvider = defaultStringProvider
) {
	suspend fun getDailySchedule(
		placeId: Int,
		services: ArrayList<Service>,
		userToken: String,
		startDate: OffsetDateTime,
		isSistaMinutenContext: Boolean,
		isSistaMinuten: Boolean,
	): NetworkResult<List<DailySchedule>> {
		// isSistaMinuten goes into the request query, while isSistaMinutenContext is used only in
		// the toDailySchedules mapping, together with the token, services and strings.
		return mapNetworkResult(
			placeService.getAvailability(
				placeId,
				startDate,
				isSistaMinuten
			)
		) { response ->
			response.toDailySchedules(userToken, services, stringProvider, isSistaMinutenContext)
		}
	}
}
