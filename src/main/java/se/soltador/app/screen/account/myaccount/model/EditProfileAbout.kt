/*
 * Holds personal details for the about part of a profile edit.
 */
package se.soltador.app.screen.account.myaccount.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import se.soltador.app.common.model.Gender
import java.time.OffsetDateTime

/**
 * Birth date maps to JSON key dob; gender and birth date may be null.
 */
@Keep
data class EditProfileAbout(
	@JsonProperty("givenName")
	val givenName: String,
	@JsonProperty("familyName")
	val familyName: String,
	@JsonProperty("gender")
	val gender: Gender?,
	@JsonProperty("dob")
	val dateOfBirth: OffsetDateTime?
)
