package se.soltador.app.screen.allcategories

import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.screen.common.viewmodel.BaseAnalytics

class AllCategoriesAnalytics(analyticsManager: AnalyticsManager) : BaseAnalytics(analyticsManager) {
    /**
     * The screen is fixed here rather than passed in by callers.
     */
    override val screen: Analytic.Screen
        get() = Analytic.Screen.SERVICES_CATEGORIES
}
