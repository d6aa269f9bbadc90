/*
 * Start and end strings, mapped by Jackson to the JSON keys start and end.
 */
package se.soltador.app.manager.amplitude

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class CountdownWellnessData(
    @JsonProperty("start")
    val start: String,
    @JsonProperty("end")
    val end: String
)
