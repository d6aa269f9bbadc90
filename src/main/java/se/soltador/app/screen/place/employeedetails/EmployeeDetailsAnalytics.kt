/*
 * Reuses the shared reviews analytics for the employee details screen and differs from the base
 * only in the screen it reports.
 */
package se.soltador.app.screen.place.employeedetails

import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.screen.place.common.ReviewsAnalytics
import se.soltador.app.screen.place.common.ReviewsAnalyticsDataSource

class EmployeeDetailsAnalytics(
    analyticsManager: AnalyticsManager,
    reviewsAnalyticsDataSource: ReviewsAnalyticsDataSource,
) : ReviewsAnalytics(analyticsManager, reviewsAnalyticsDataSource) {

    /**
     * Returns the fixed PERSON_DETAILS screen regardless of state, so each base-class call that
     * asks for the screen gets this value.
     */
    override fun getScreen(): Analytic.Screen {
        return Analytic.Screen.PERSON_DETAILS
    }
}
