package se.soltador.app.retrofit.api.mybookings

import androidx.annotation.Keep
import n8.w_2
import se.soltador.app.common.model.BookingInfoByERPNextStep

class BookingInfoByERPCall {
    /**
     * bookingId is nullable, so a response may carry only the status.
     */
    @Keep
    data class Response(
        @w_2("bookingId") val bookingId: Int?,
        @w_2("status") val bookingInfoByERPNextStep: BookingInfoByERPNextStep,
    )
}
