/*
 * Holds the analytics data source and manager for a place screen, plus a mutable flag.
 */
package se.soltador.app.screen.place.v2

import se.soltador.app.manager.analytics.AnalyticsManager

class PlaceAnalytics(
    val dataSource: PlaceAnalyticsDataSource,
    val analyticsManager: AnalyticsManager
) {
    var isTracked: Boolean = false
}
