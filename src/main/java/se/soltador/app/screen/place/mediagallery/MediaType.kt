/*
 * A parcelable sealed model of gallery items. Images and videos both carry an optional text, and
 * videos add an optional thumbnail URL, so gallery lists can be put into a Bundle.
 */
package se.soltador.app.screen.place.mediagallery

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed interface MediaType : Parcelable {
    val text: String?

    @Parcelize
    data class ImageMedia(
        val url: String,
        override val text: String?,
    ) : MediaType

    @Parcelize
    data class VideoMedia(
        val url: String,
        val thumbnailUrl: String?,
        override val text: String?,
    ) : MediaType
}
