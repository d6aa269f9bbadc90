/*
 * Holds a banner countdown read from JSON by Jackson, mapping the keys endDate, countdown_color
 * and countdown_description_color onto differently named properties.
 */
package se.soltador.app.manager.amplitude

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class BannerCountdownData(
    @JsonProperty("endDate") val end: Long,
    @JsonProperty("countdown_color") val colorCountdown: String?,
    @JsonProperty("countdown_description_color") val timeDescriptionColor: String?
)
