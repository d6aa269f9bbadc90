/*
 * Tailors the shared reviews analytics to the all-reviews screen, passing manager and source
 * straight to ReviewsAnalytics.
 */
package se.soltador.app.screen.place.allreviews

import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.screen.place.common.ReviewsAnalytics
import se.soltador.app.screen.place.common.ReviewsAnalyticsDataSource

class AllReviewsAnalytics(
    manager: AnalyticsManager,
    source: ReviewsAnalyticsDataSource
) : ReviewsAnalytics(manager, source) {

    /**
     * The only override here, so whatever the base class reads from getScreen() is tagged as
     * company reviews.
     */
    override fun getScreen(): Analytic.Screen = Analytic.Screen.COMPANY_REVIEWS

}
