package se.soltador.app.screen.place.common

import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.screen.common.viewmodel.BaseAnalytics

/**
 * Sealed subclasses share this package and read their event parameters from dataSource.
 */
sealed class ReviewsAnalytics(
    analyticsManager: AnalyticsManager,
    protected val dataSource: ReviewsAnalyticsDataSource
) : BaseAnalytics(analyticsManager)
