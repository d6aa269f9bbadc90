/*
 * Describes a certificate document by title, URL and MIME type, each read from the JSON field of
 * the same name.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class Certificate(
    @JsonProperty("title")
    val title: String,
    @JsonProperty("url")
    val url: String,
    @JsonProperty("mimeType")
    val mimeType: String,
)
