/*
 * Carries a review author's optional name and profile image URL, bound from JSON by Jackson.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class ReviewAuthorPreview(
    @param:JsonProperty("name") val name: String?,
    @param:JsonProperty("profileImageURL") val profileImageURL: String?,
)
