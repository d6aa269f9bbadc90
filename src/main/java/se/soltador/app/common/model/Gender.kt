/*
 * Lists the six gender choices, each bound by Jackson to its lowercase JSON string, such as
 * "nonbinary".
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * GenderKt maps every constant here to a display string.
 */
@Keep
enum class Gender {
    @JsonProperty("man")
    MAN,
    @JsonProperty("woman")
    WOMAN,
    @JsonProperty("nonbinary")
    NONBINARY,
    @JsonProperty("other")
    OTHER,
    @JsonProperty("unsure")
    UNSURE,
    @JsonProperty("reject")
    REJECT
}
