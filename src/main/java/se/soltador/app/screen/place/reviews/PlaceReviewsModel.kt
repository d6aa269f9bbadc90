/*
 * Parcelable state handed to the reviews screen through fragment arguments, including an optional
 * preselected rating and two Int-keyed employee flag maps.
 */
package se.soltador.app.screen.place.reviews

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import se.soltador.design.model.RatingInfo

@Parcelize
data class PlaceReviewsModel(
    val placeInfo: AllReviewsPlaceInfo,
    val selectedRating: Int?,
    val showAssociatedEmployeeOnReview: Boolean,
    val employeeClickableMap: Map<Int, Boolean>,
    val employeeBookableMap: Map<Int, Boolean>,
    val ratingInfo: RatingInfo,
) : Parcelable
