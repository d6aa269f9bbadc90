/*
 * Holds contact details parsed from JSON, where email is required but the mobile number and the
 * address may be null.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class UserContact(
    @JsonProperty("email") val email: String,
    @JsonProperty("mobile") val phoneNumber: String?,
    @JsonProperty("address") val userAddress: UserAddress?
)
