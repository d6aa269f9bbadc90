/*
 * Holds an optional tooltip title and message, both defaulting to null.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class FormFieldTooltip(
	@JsonProperty("title") val title: String? = null,
	@JsonProperty("message") val message: String? = null
)
