/*
 * Analytics for the location autocomplete screen; the shared base does the logging and only the
 * reported screen is set here.
 */
package se.soltador.app.screen.search.autocomplete.location

import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.screen.common.viewmodel.BaseAnalytics

class AutocompleteLocationAnalytics(manager: AnalyticsManager) : BaseAnalytics(manager) {
	override fun getScreen(): Analytic.Screen = Analytic.Screen.SEARCH_AUTOCOMPLETE_LOCATION
}
