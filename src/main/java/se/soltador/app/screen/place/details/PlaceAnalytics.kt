/*
 * Logs the company_viewed event for the company details screen once per PlaceAnalytics instance,
 * unless a caller forces it to log again.
 */
package se.soltador.app.screen.place.details

import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.utils.AnalyticsUtils

class PlaceAnalytics(
    private val companyInfoSource: PlaceAnalyticsDataSource,
    private val analyticsManager: AnalyticsManager
) {
    private var tracked = false

    fun trackCompanyViewed(force: Boolean) {
        if (tracked && !force) return
        tracked = true
        // When the data source returns null, the event is still logged with an empty entity array,
        // and tracked stays set.
        analyticsManager.logCustomScreenEvent(
            "company_viewed",
            screen,
            *(companyInfoSource.getCompanyInfoAnalytics()?.let { with(AnalyticsUtils) { it.companyEntities() } }
                ?: emptyArray<AnalyticEntity>())
        )
    }
}
