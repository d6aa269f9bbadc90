package se.soltador.app.screen.place.details

import se.soltador.app.common.model.CompanyInfoAnalytics

/**
 * Where [PlaceAnalytics] reads the company of the place shown; null until it is known.
 */
interface PlaceAnalyticsDataSource {
    fun getCompanyInfoAnalytics(): CompanyInfoAnalytics?
}
