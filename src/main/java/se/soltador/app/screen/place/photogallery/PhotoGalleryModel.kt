/*
 * Parcelable screen input: photo URLs and the index shown first.
 */
package se.soltador.app.screen.place.photogallery

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class PhotoGalleryModel(
    val urls: List<String>,
    val startPosition: Int
) : Parcelable
