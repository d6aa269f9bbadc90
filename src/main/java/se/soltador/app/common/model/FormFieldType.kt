/*
 * Two form field kinds, which Jackson reads and writes as "text" and "dropdown".
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
enum class FormFieldType {
    @JsonProperty("text")
    TEXT,
    @JsonProperty("dropdown")
    DROPDOWN
}
