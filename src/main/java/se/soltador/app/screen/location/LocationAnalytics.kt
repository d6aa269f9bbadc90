/*
 * Analytics for the location screen; it holds a data source and adds nothing to BaseAnalytics.
 */
package se.soltador.app.screen.location

import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.screen.common.viewmodel.BaseAnalytics

class LocationAnalytics(
    analyticsManager: AnalyticsManager,
    private val source: LocationAnalyticsDataSource
) : BaseAnalytics(analyticsManager)
