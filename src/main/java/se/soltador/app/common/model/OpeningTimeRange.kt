/*
 * A span of opening hours between two OpeningTime values, read from the JSON keys from and to.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class OpeningTimeRange(
    @JsonProperty("from")
    val from: OpeningTime,
    @JsonProperty("to")
    val to: OpeningTime,
)
