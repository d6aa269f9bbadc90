/*
 * Describes who wrote a review reply; only the name is required, and the role is read from JSON
 * key "roleText".
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class ReviewReplyAuthorPreview(
    @param:JsonProperty("name") val name: String,
    @param:JsonProperty("roleText") val role: String?,
    @param:JsonProperty("profileImageURL") val profileImageURL: String?,
)
