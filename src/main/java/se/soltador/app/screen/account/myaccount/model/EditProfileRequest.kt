/*
 * Wraps personal and contact details as one profile edit body under keys about and contact.
 */
package se.soltador.app.screen.account.myaccount.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class EditProfileRequest(
	@JsonProperty("about")
	val aboutUser: EditProfileAbout,
	@JsonProperty("contact")
	val userContact: EditProfileContact
)
