/*
 * Parcelable place data the sheet offers to favorite: id, source, name and optional logo URL.
 */
package se.soltador.app.screen.place.addtofavorites

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import se.soltador.app.common.model.PlaceSource

@Parcelize
data class AddToFavoritesModel(
    val placeId: Int,
    val placeSource: PlaceSource,
    val placeName: String,
    val logoURL: String?
) : Parcelable
