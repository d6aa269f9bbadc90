package se.soltador.app.retrofit.api.mybookings

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import se.soltador.app.common.model.MyBookingsBookingPreview

// used for upcoming bookings & finished bookings
@Keep
data class BookingsResponse(
    @JsonProperty(value = "bookings")
    val bookings: List<MyBookingsBookingPreview>,
    @JsonProperty(value = "nextPage")
    val nextPage: NextPage?,
)
