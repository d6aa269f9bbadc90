/*
 * Models a bundle booking as Jackson reads it, with its template, service, place, state, payment
 * method and any bookings made from it. The two raw price labels stay private, and two derived
 * labels decide what the UI shows as the price and as the original price.
 */
package se.soltador.app.retrofit.api.bundles

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.OffsetDateTime
import se.soltador.app.common.model.MyBookingsBookingPreview
import se.soltador.app.common.model.MyBookingsPaymentMethod
import se.soltador.app.common.model.PlacePreview

/**
 * bookings can be null, which is kept apart from an empty list.
 */
@Keep
data class BundleBookingPreview(
    @JsonProperty("id") val id: Int,
    @JsonProperty("bundleTemplateId") val bundleTemplateId: Int,
    @JsonProperty("name") val name: String,
    @JsonProperty("priceLabel") private val fullPriceLabel: String,
    @JsonProperty("finalPriceLabel") private val discountedPriceLabel: String?,
    @JsonProperty("vat") val vat: Int?,
    @JsonProperty("durationLabel") val durationLabel: String?,
    @JsonProperty("validity") val validity: OffsetDateTime,
    @JsonProperty("validMonths") val validMonths: Int,
    @JsonProperty("service") val service: BundledBookingService,
    @JsonProperty("place") val place: PlacePreview,
    @JsonProperty("isArchived") val isArchived: Boolean,
    @JsonProperty("state") val state: BundleState,
    @JsonProperty("paymentMethod") val paymentMethod: MyBookingsPaymentMethod,
    @JsonProperty("bookings") val bookings: List<MyBookingsBookingPreview>?,
) {
    /**
     * Prefers the discounted label, so a full "500 kr" with a final "400 kr" shows "400 kr";
     * without a final label it falls back to the full one.
     */
    val priceLabel = discountedPriceLabel ?: fullPriceLabel
    /**
     * Set only when a discounted label exists, so the full price appears as the original just in
     * that case and is null otherwise.
     */
    val originalPriceLabel = fullPriceLabel.takeIf { discountedPriceLabel != null }
}
