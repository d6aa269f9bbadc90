/*
 * Paging values from a bookings response, matching the page and limit query parameters.
 */
package se.soltador.app.retrofit.api.mybookings

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class NextPage(
    @JsonProperty(value = "page")
    val page: Int,
    @JsonProperty(value = "limit")
    val limit: Int
)
