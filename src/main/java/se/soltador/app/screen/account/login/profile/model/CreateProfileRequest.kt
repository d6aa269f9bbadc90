/*
 * Jackson request body for creating a profile. It nests given name, family name, optional birth
 * date and gender under `about`, and an optional phone under `contact`.
 */
package se.soltador.app.screen.account.login.profile.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.OffsetDateTime
import se.soltador.app.common.model.Gender

@Keep
data class CreateProfileRequest(
    @JsonProperty("about")
    val personalInfo: PersonalInfo,
    @JsonProperty("contact")
    val contactOptions: ContactOptions?,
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
        val gender: Gender?,
    )

    /**
     * Both the `contact` object and its phone may be null.
     */
    @Keep
    data class ContactOptions(@JsonProperty("phone") val phone: String? = null)
}
