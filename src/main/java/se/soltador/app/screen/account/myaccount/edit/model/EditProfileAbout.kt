/*
 * Holds the "about" part of a profile-edit request body, mapped by Jackson. Every field is
 * nullable, and the date of birth uses the key "dob".
 */
package se.soltador.app.screen.account.myaccount.edit.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.OffsetDateTime
import se.soltador.app.common.model.Gender

@Keep
data class EditProfileAbout(
  @JsonProperty("givenName") val givenName: String?,
  @JsonProperty("familyName") val familyName: String?,
  @JsonProperty("gender") val gender: Gender?,
  @JsonProperty("dob") val dateOfBirth: OffsetDateTime?,
  @JsonProperty("accountProtected") val accountProtected: Boolean?
)
