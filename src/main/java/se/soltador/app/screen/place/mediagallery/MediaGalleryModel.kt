/*
 * Parcelable gallery input: the media, the page to open first, and an Instagram flag.
 */
package se.soltador.app.screen.place.mediagallery

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class MediaGalleryModel(
    val media: List<se.soltador.app.screen.place.mediagallery.MediaType>,
    val startPosition: Int,
    val isInstagram: Boolean,
): Parcelable
