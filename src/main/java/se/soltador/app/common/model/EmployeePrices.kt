/*
 * Holds a required price with its display label, plus an optional final price and label that both
 * default to null.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class EmployeePrices(
	@JsonProperty("price") val price: Double,
	@JsonProperty("priceLabel") val priceLabel: String,
	@JsonProperty("finalPrice") val finalPrice: Double? = null,
	@JsonProperty("finalPriceLabel") val finalPriceLabel: String? = null
)
