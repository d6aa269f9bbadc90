/*
 * Holds a phone number with separate text for showing it, both read from JSON.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class PhoneNumberInfo(
        @JsonProperty("phone")
        val phone: String,
        @JsonProperty("displayText")
        val displayText: String)
