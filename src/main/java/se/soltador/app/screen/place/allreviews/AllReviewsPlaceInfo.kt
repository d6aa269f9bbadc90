/*
 * Carries one place's id, name, optional profile image URL, source and rating figures as a
 * Parcelable; review counts may be null, but average and rating counts are required.
 */
package se.soltador.app.screen.place.allreviews

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import se.soltador.app.common.model.PlaceSource
import se.soltador.app.common.model.RatingAverage
import se.soltador.design.components.rating.StarCounts

@Parcelize
data class AllReviewsPlaceInfo(
    val placeId: Int,
    val placeName: String,
    val profileImageURL: String?,
    val placeSource: PlaceSource,
    val placeReviewCount: StarCounts?,
    val placeRatingAverage: RatingAverage,
    val placeRatingCounts: StarCounts
) : Parcelable
