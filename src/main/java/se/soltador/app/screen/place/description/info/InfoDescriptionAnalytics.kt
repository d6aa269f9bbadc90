/*
 * Supplies screen analytics for the company full-description screen. It passes the shared
 * analytics manager to BaseAnalytics and overrides getScreen to return COMPANY_FULL_DESCRIPTION.
 */
package se.soltador.app.screen.place.description.info

import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.screen.common.viewmodel.BaseAnalytics

class InfoDescriptionAnalytics(
	analyticsManager: AnalyticsManager,
	private val dataSource: InfoDescriptionViewModelAnalyticsDataSource
) : BaseAnalytics(analyticsManager = analyticsManager) {
	override fun getScreen(): Analytic.Screen =
		Analytic.Screen.COMPANY_FULL_DESCRIPTION
}
