/*
 * Holds the browser's user agent and accept header, which Jackson maps to and from the same JSON
 * keys.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class AdyenBrowserInfo(
    @JsonProperty("userAgent") val userAgent: String,
    @JsonProperty("acceptHeader") val acceptHeader: String
)
