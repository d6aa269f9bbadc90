/*
 * A clock time as hour and minute, read from the short JSON keys h and m.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class OpeningTime(
    @JsonProperty("h")
    val hour: Byte,
    @JsonProperty("m")
    val minute: Byte,
)
