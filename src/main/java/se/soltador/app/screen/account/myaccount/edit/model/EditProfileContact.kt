/*
 * Holds the contact part of an edit request, with the phone under key "mobile".
 */
package se.soltador.app.screen.account.myaccount.edit.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class EditProfileContact(
  @JsonProperty("mobile") val phone: String?
)
