/*
 * Hands an analytics manager and screen name straight to NewBaseAnalytics and adds no members.
 */
package se.soltador.app.screen.nps

import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.screen.common.viewmodel.v2.NewBaseAnalytics

class NPSAnalytics(
    analyticsManager: AnalyticsManager,
    screenName: String,
) : NewBaseAnalytics(analyticsManager, screenName) {


}
