/*
 * Reuses the shared ReviewsAnalytics logic with the given manager and data source. It only
 * overrides the reported screen, so every event from this class is tagged COMPANY_REVIEWS.
 */
package se.soltador.app.screen.place.reviews

import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.screen.place.common.ReviewsAnalytics
import se.soltador.app.screen.place.common.ReviewsAnalyticsDataSource

class PlaceReviewsAnalytics(
    analyticsManager: AnalyticsManager,
    analyticsDataSource: ReviewsAnalyticsDataSource,
) : ReviewsAnalytics(analyticsManager, analyticsDataSource) {
    override fun getScreen(): Analytic.Screen = Analytic.Screen.COMPANY_REVIEWS
}
