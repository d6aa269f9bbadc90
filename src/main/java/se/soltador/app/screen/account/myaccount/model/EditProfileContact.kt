/*
 * Holds contact details for a profile edit, all nullable.
 */
package se.soltador.app.screen.account.myaccount.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Property names differ from JSON keys: city is sent as locality.
 */
@Keep
data class EditProfileContact(
	@JsonProperty("streetAddress")
	val address: String?,
	@JsonProperty("locality")
	val city: String?,
	@JsonProperty("postalCode")
	val zipCode: String?,
	@JsonProperty("mobile")
	val phone: String?
)
