/*
 * A review's score with optional text, deserialized by Jackson and kept through code shrinking.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class Review(
    @JsonProperty("score")
    val score: ReviewScore,
    @JsonProperty("text")
    val text: String?,
)
