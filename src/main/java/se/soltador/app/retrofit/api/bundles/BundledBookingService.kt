/*
 * Describes one service inside a bundle, as read from JSON, with a derived count of the uses that
 * remain.
 */
package se.soltador.app.retrofit.api.bundles

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class BundledBookingService(
    @JsonProperty("serviceId") val id: Int,
    @JsonProperty("name") val name: String,
    @JsonProperty("quantity") val quantity: Int,
    @JsonProperty("usages") val usages: Int,
    @JsonProperty("vat") val vat: Int?
) {
    /**
     * Set once when the object is built and left out of equals and hashCode; quantity 10 and
     * usages 3 give 7.
     */
    val usagesLeft = quantity - usages
}
