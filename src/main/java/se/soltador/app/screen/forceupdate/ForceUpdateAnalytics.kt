/*
 * Names the force-update screen as the screen its shared analytics base reports for.
 */
package se.soltador.app.screen.forceupdate

import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.screen.common.viewmodel.BaseAnalytics

class ForceUpdateAnalytics(analyticsManager: AnalyticsManager) : BaseAnalytics(analyticsManager) {

    override fun getScreen() = Analytic.Screen.FORCE_UPDATE

}
