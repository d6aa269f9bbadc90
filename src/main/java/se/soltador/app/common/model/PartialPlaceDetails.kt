package se.soltador.app.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import se.soltador.app.screen.place.mediagallery.MediaType
import se.soltador.design.model.RatingInfo

/**
 * A partial entity of the place, holding only some of its details.
 */
@Parcelize
data class PartialPlaceDetails(
    val id: Int,
    val name: String,
    val address: PartialAddress?,
    val location: AppLocation?,
    val icon: String?,
    val rating: RatingInfo?,
    val images: List<MediaType.ImageMedia>,
    val timezone: String,
    val subscriptionType: PlacePackageType
) : Parcelable
