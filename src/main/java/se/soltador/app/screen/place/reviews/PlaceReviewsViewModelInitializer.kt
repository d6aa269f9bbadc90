/*
 * Builds a PlaceReviewsViewModel from fixed mock data and stub services, matching the
 * (CreationExtras) -> ViewModel factory shape while ignoring the extras. Each call creates a new
 * stub reviews service inside a new ReviewsRepository, plus a stub analytics manager, so view
 * models built here share no service state.
 */
package se.soltador.app.screen.place.reviews

import androidx.lifecycle.viewmodel.CreationExtras
import se.soltador.app.common.mock.MockData
import se.soltador.app.common.model.RatingAverage
import se.soltador.app.common.model.fromPlacePreview
import se.soltador.app.manager.analytics.StubAnalyticsManager
import se.soltador.app.retrofit.api.reviews.v2.StubReviewsService
import se.soltador.design.model.StarCounts
import se.soltador.design.model.createRatingInfo

internal class PlaceReviewsViewModelInitializer : (CreationExtras) -> PlaceReviewsViewModel {
    override fun invoke(extras: CreationExtras): PlaceReviewsViewModel {
        // The rating info agrees with itself: 5 ratings, all five-star, average 5. The !! throws
        // if createRatingInfo returns null for these inputs.
        val model = PlaceReviewsModel(
            AllReviewsPlaceInfo(
                placeId = 1,
                companyInfoAnalytics = fromPlacePreview(
                    MockData.Place.placePreview,
                ),
                profileImageURL = null,
                placeReviewCount = StarCounts(),
                placeRatingAverage = RatingAverage(5f),
                placeRatingCounts = StarCounts(),
            ),
            1,
            false,
            mapOf(),
            mapOf(),
            createRatingInfo(
                averageRating = 5f,
                totalRatings = 5,
                starCounts = StarCounts(
                    starFive = 5,
                )
            )!!,
        )
        return PlaceReviewsViewModel(
            model = model,
            repository = ReviewsRepository(StubReviewsService()),
            analyticsManager = StubAnalyticsManager(),
        )
    }
}
