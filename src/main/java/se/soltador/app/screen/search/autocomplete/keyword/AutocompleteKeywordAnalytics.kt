/*
 * Analytics for the keyword autocomplete screen. It reuses BaseAnalytics with the given manager
 * and only supplies SEARCH_AUTOCOMPLETE through getScreen.
 */
package se.soltador.app.screen.search.autocomplete.keyword

import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.screen.common.viewmodel.BaseAnalytics

class AutocompleteKeywordAnalytics(
    manager: AnalyticsManager
) : BaseAnalytics(manager) {

    override fun getScreen(): Analytic.Screen = Analytic.Screen.SEARCH_AUTOCOMPLETE
}
