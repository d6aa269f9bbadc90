/*
 * Models the body that the finished-bookings call in MyBookingsApiService decodes into.
 */
package se.soltador.app.retrofit.api.mybookings

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonProperty

import se.soltador.app.common.model.MyBookingsBookingPreview

object FinishedBookingsCall {

    /**
     * The list is nullable, so callers must handle a null bookings value.
     */
    @Keep
    data class Response(
        @JsonProperty(value = "bookings") val finishedBookings: List<MyBookingsBookingPreview>?
    )

}
