package se.soltador.app.manager.amplitude

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A banner's call to action: the button style, its title, the link it opens and the analytics
 * event logged on a click. Without a URL the button opens nothing.
 */
@Keep
data class BannerCTA(
    @JsonProperty("type") val type: String,
    @JsonProperty("title") val title: String,
    @JsonProperty("url") val url: String?,
    @JsonProperty("analytics_event") val analyticsEvent: String? = null,
)
