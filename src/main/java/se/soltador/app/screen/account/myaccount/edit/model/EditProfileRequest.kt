/*
 * Top-level body of a profile-edit request, with the about and contact parts under "about" and
 * "contact". Either part may be null.
 */
package se.soltador.app.screen.account.myaccount.edit.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class EditProfileRequest(
  @JsonProperty("about") val aboutUser: EditProfileAbout?,
  @JsonProperty("contact") val userContact: EditProfileContact?,
)
