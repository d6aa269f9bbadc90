/*
 * Describes the JSON body for creating a profile: an "about" object with trimmed-name fields plus
 * optional date of birth and gender, and an optional "contact" object.
 */
package se.soltador.app.screen.account.login.v2.profile.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.OffsetDateTime
import se.soltador.app.common.model.Gender

@Keep
data class CreateProfileRequest(
    @JsonProperty("about")
    val personalInfo: PersonalInfo,
    @JsonProperty("contact")
    val contactOptions: ContactOptions?
) {
    @Keep
    data class PersonalInfo(
        @JsonProperty("givenName")
        val givenName: String,
        @JsonProperty("familyName")
        val familyName: String,
        @JsonProperty("dob")
        val dateOfBirth: OffsetDateTime?,
        @JsonProperty("gender")
        val gender: Gender?
    )

    /**
     * The phone defaults to null, so the contact object can be built empty.
     */
    @Keep
    data class ContactOptions(
        @JsonProperty("phone")
        val phone: String? = null
    )
}
