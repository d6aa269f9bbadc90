/*
 * Passes the analytics manager and screen name through to the base analytics class, which handles
 * all logging for this screen.
 */
package se.soltador.app.screen.account.myaccount.v2.profile

import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.screen.common.viewmodel.v2.NewBaseAnalytics

class ProfileAnalytics(
    analyticsManager: AnalyticsManager,
    screenName: String,
) : NewBaseAnalytics(
    analyticsManager = analyticsManager,
    screenName = screenName
)
