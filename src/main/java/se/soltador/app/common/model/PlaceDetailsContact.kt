package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Place contact details such as location, address or contact information
 */
@Keep
data class PlaceDetailsContact(
  @param:JsonProperty("timezone") val timezone: String,
  @param:JsonProperty("address") val address: PartialAddress?,
  @param:JsonProperty("position") val location: AppLocation?,
  @param:JsonProperty("phones") val phones: List<PhoneNumberInfo>?,
  @param:JsonProperty("emails") val emails: List<String>?,
  @param:JsonProperty("websites") val websites: List<String>?,
  @param:JsonProperty("instagram") val instagram: String?
)
