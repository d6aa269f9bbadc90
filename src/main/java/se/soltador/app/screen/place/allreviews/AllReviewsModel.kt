/*
 * Bundles the place info, an optional selected rating, two Int-keyed flag maps and rating info
 * into a Parcelable, so it can travel in Bundles.
 */
package se.soltador.app.screen.place.allreviews

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import se.soltador.design.components.rating.RatingInfo

@Parcelize
data class AllReviewsModel(
    val placeInfo: AllReviewsPlaceInfo,
    val selectedRating: Int?,
    val showAssociatedEmployeeOnReview: Boolean,
    val employeeClickableMap: Map<Int, Boolean>,
    val employeeBookableMap: Map<Int, Boolean>,
    val ratingInfo: RatingInfo
) : Parcelable
