/*
 * A singleton that fetches place availability through a Retrofit BookingApiService. Each request
 * runs inside NetworkCall.safeApiCall with the caller's scope.
 */
package se.soltador.app.repository.booking

import kotlinx.coroutines.CoroutineScope
import se.soltador.app.retrofit.RetrofitCreator
import se.soltador.app.retrofit.api.booking.BookingApiService
import se.soltador.app.retrofit.api.booking.PlaceAvailabilityCall
import se.soltador.app.retrofit.network.NetworkCall

object BookingRepository {

    /**
     * The service is built on the first read of apiService.value, not when the object is
     * initialised.
     */
    val apiService = lazy {
        RetrofitCreator.instance.create(BookingApiService::class.java)
    }

    suspend fun getPlaceAvailability(
        scope: CoroutineScope,
        request: PlaceAvailabilityCall.Request
    ) = NetworkCall.safeApiCall(scope) {
        // The two positional nulls fill the parameters that follow toDateTime.
        apiService.value.getAvailability(
            request.placeId,
            request.serviceIds,
            request.fromDateTime,
            request.toDateTime,
            null,
            null,
            appliedBundleId = request.appliedBundleId,
            isSistaminuten = request.isSistaminuten
        )
    }

}
