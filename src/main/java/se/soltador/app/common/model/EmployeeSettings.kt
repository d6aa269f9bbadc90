/*
 * Maps the giftcard, klarna and qliro JSON flags to booleans; only the qliro flag is nullable.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class EmployeeSettings(
	@JsonProperty("giftcard") val acceptsGiftCards: Boolean,
	@JsonProperty("klarna") val acceptsKlarna: Boolean,
	@JsonProperty("qliro") val acceptsQliro: Boolean?
)
