/*
 * Holds one previewed form value, bound by Jackson from the JSON keys id, value and label.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only label may be null; a missing id or value fails to bind into these non-null fields.
 */
@Keep
data class FormValuePreview(
    @JsonProperty("id")
    val id: String,
    @JsonProperty("value")
    val value: String,
    @JsonProperty("label")
    val label: String?
)
