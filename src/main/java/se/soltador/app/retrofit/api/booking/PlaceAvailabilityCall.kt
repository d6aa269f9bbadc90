/*
 * Groups the inputs of an availability query for a place, its services and the time range from
 * fromDateTime to toDateTime, plus optional filters.
 */
package se.soltador.app.retrofit.api.booking

import java.time.OffsetDateTime

object PlaceAvailabilityCall {
    /**
     * employeeId and bookingId default to null, but appliedBundleId and isSistaminuten must always
     * be passed.
     */
    data class Request(
        val placeId: Int,
        val serviceIds: List<Int>,
        val fromDateTime: OffsetDateTime,
        val toDateTime: OffsetDateTime,
        val employeeId: Int? = null,
        val bookingId: Int? = null,
        val appliedBundleId: Int?,
        val isSistaminuten: Boolean,
    )
}
