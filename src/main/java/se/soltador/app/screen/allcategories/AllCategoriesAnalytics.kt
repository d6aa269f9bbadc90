/*
 * Analytics for the all-categories screen, which reports it as SERVICES_CATEGORIES.
 */
package se.soltador.app.screen.allcategories

import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.screen.common.viewmodel.BaseAnalytics

class AllCategoriesAnalytics(analyticsManager: AnalyticsManager) : BaseAnalytics(analyticsManager) {
    override fun getScreen(): Analytic.Screen = Analytic.Screen.SERVICES_CATEGORIES

    /**
     * Logs SCREEN_SHOWN using getScreen(), so changing that override also changes this event.
     */
    fun trackAllCategories() = analyticsManager.logScreenEvent(Analytic.Event.SCREEN_SHOWN, getScreen())
}
