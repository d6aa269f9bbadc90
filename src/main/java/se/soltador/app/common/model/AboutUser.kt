/*
 * Holds a user's profile as Jackson reads it from JSON, with every field nullable.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.OffsetDateTime

/**
 * The JSON keys recentPlaces and dob map to recents and dateOfBirth, and signUpDate and
 * dateOfBirth are read as offset timestamps.
 */
@Keep
data class AboutUser(
        @JsonProperty("givenName") val givenName: String?,
        @JsonProperty("familyName") val familyName: String?,
        @JsonProperty("loginMethods") val loginMethods: List<String>?,
        @JsonProperty("recentPlaces") val recents: List<Int>?,
        @JsonProperty("signUpDate") val signUpDate: OffsetDateTime?,
        @JsonProperty("gender") val gender: Gender?,
        @JsonProperty("dob") val dateOfBirth: OffsetDateTime?,
        @JsonProperty("accountProtected") val accountProtected: Boolean?
)
