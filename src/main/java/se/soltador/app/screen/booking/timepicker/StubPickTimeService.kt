/*
 * Replaces the network service with fixed answers: every call succeeds at once and no request is
 * sent.
 */
package se.soltador.app.screen.booking.timepicker

import java.time.OffsetDateTime
import se.soltador.app.common.model.Availability
import se.soltador.app.retrofit.api.booking.ChangeBookingTimeRequest
import se.soltador.app.retrofit.network.NetworkResult

class StubPickTimeService : PickTimeService {

    override suspend fun changeBookingTime(data: ChangeBookingTimeRequest): NetworkResult<Unit> {
        return NetworkResult.Success(Unit)
    }

    override suspend fun getAvailability(
        placeId: Int,
        serviceIds: List<Int>,
        fromDateTime: OffsetDateTime,
        toDateTime: OffsetDateTime,
        employeeId: Int?,
        bookingId: Int?,
        appliedBundleId: Int?,
        isSistaminuten: Boolean,
    ): NetworkResult<Availability> {
        // The arguments are ignored, so every query yields AvailabilityNone, whatever the place,
        // range or employee.
        return NetworkResult.Success(Availability.AvailabilityNone)
    }
}
