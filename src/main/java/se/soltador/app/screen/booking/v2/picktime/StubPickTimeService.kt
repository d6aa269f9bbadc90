/*
 * Implements PickTimeService without a network call. Every availability request succeeds with
 * AvailabilityNone whatever its arguments, and every time change succeeds.
 */
package se.soltador.app.screen.booking.v2.picktime

import java.time.OffsetDateTime
import se.soltador.app.common.model.Availability
import se.soltador.app.retrofit.api.booking.ChangeBookingTimeRequest
import se.soltador.app.retrofit.network.NetworkResult

class StubPickTimeService : PickTimeService {

    override suspend fun getAvailability(
        placeId: Int,
        serviceIds: List<Int>,
        fromDateTime: OffsetDateTime,
        toDateTime: OffsetDateTime,
        employeeId: Int?,
        bookingId: Int?
    ): NetworkResult<Availability> {
        // A repository using this service passes the Success on to slot processing as a result
        // with no availability.
        return NetworkResult.Success(Availability.AvailabilityNone)
    }

    override suspend fun changeBookingTime(data: ChangeBookingTimeRequest): NetworkResult<Unit> {
        return NetworkResult.Success(Unit)
    }

}
