/*
 * Maps an applied bundle from JSON; the two raw price labels stay private and are exposed only
 * through the derived display values below.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.OffsetDateTime

@Keep
data class AppliedBookingBundle(
    @JsonProperty("id") val id: Int,
    @JsonProperty("name") val name: String,
    @JsonProperty("priceLabel") private val fullPriceLabel: String,
    @JsonProperty("finalPriceLabel") private val discountedPriceLabel: String?,
    @JsonProperty("service") val service: AppliedBundledService,
    @JsonProperty("validity") val validity: OffsetDateTime,
    @JsonProperty("validMonths") val validMonths: Int,
    @JsonProperty("durationLabel") val durationLabel: String?,
) {
    /**
     * A discounted label, when present, replaces the full one.
     */
    val priceLabel = discountedPriceLabel ?: fullPriceLabel

    /**
     * Non-null only when a discount exists, so the full price can be shown beside it.
     */
    val originalPriceLabel = if (discountedPriceLabel != null) fullPriceLabel else null

    /**
     * False once usages reach quantity, e.g. 3 of 3 used.
     */
    val canBookAgain = service.usages < service.quantity
}
