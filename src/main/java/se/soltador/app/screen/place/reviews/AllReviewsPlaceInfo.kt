/*
 * Parcelable summary of a place's identity, analytics data and ratings, so it can be written into
 * a Bundle. The review-count star counts may be null, but the rating star counts and average are
 * always present.
 */
package se.soltador.app.screen.place.reviews

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import se.soltador.app.common.model.CompanyInfoAnalytics
import se.soltador.app.common.model.RatingAverage
import se.soltador.design.model.StarCounts

@Parcelize
data class AllReviewsPlaceInfo(
    val placeId: Int,
    val companyInfoAnalytics: CompanyInfoAnalytics,
    val profileImageURL: String?,
    val placeReviewCount: StarCounts?,
    val placeRatingAverage: RatingAverage,
    val placeRatingCounts: StarCounts,
) : Parcelable
