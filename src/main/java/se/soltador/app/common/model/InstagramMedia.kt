/*
 * Models one Instagram media item as Jackson binds it from snake_case JSON keys, and is Parcelable
 * so it can be passed between Android components.
 */
package se.soltador.app.common.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.OffsetDateTime
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class InstagramMedia(
    @JsonProperty("id")
    val id: String,
    @JsonProperty("media_url")
    val mediaUrl: String,
    @JsonProperty("media_type")
    val mediaType: InstagramMediaType,
    @JsonProperty("thumbnail_url")
    val thumbnailUrl: String?,
    @JsonProperty("timestamp")
    val timestamp: OffsetDateTime,
    @JsonProperty("caption")
    val caption: String?,
    @JsonProperty("permalink")
    val permalink: String
) : Parcelable
