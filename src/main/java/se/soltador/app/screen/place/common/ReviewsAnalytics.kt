package se.soltador.app.screen.place.common

import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.screen.common.viewmodel.BaseAnalytics

/**
 * Subclasses (one a reviews screen) read their event parameters from dataSource.
 */
abstract class ReviewsAnalytics(
    analyticsManager: AnalyticsManager,
    val dataSource: ReviewsAnalyticsDataSource
) : BaseAnalytics(analyticsManager)
