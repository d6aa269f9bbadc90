/*
 * Describes one bundle for a place, as returned by the place bundles endpoint, with its single
 * nested service.
 */
package se.soltador.app.retrofit.api.bundles

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.OffsetDateTime

@Keep
data class UserPlaceBundle(
    @JsonProperty("id")
    val id: Int,
    @JsonProperty("bundleTemplateId")
    val bundleTemplateId: Int,
    @JsonProperty("name")
    val name: String,
    @JsonProperty("description")
    val description: String?,
    @JsonProperty("price")
    val price: Int,
    @JsonProperty("priceLabel")
    val priceLabel: String,
    @JsonProperty("vat")
    val vat: Int?,
    @JsonProperty("durationLabel")
    val durationLabel: String?,
    @JsonProperty("validity")
    val validity: OffsetDateTime,
    @JsonProperty("validMonths")
    val validMonths: Int,
    @JsonProperty("service")
    val service: BundledBookingService
)
