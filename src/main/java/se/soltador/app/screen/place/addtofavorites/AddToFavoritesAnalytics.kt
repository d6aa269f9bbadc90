/*
 * Analytics for the add-to-favorites sheet, built on BaseAnalytics; it holds a data source and
 * reports the company details screen as its screen.
 */
package se.soltador.app.screen.place.addtofavorites

import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.screen.common.viewmodel.BaseAnalytics

class AddToFavoritesAnalytics(
    analyticsManager: AnalyticsManager,
    private val source: AddToFavoritesDataSource
) : BaseAnalytics(analyticsManager) {

    override fun getScreen(): Analytic.Screen = Analytic.Screen.COMPANY_DETAILS

}
