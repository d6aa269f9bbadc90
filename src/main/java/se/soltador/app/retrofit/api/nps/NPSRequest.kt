/*
 * Request body for the nps POST, carrying a recommendation score and an optional comment.
 */
package se.soltador.app.retrofit.api.nps

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class NPSRequest(
    @param:JsonProperty("likelihoodToRecommend")
    val likelihoodToRecommend: Int,
    @param:JsonProperty("comment")
    val comment: String? = null,
)
