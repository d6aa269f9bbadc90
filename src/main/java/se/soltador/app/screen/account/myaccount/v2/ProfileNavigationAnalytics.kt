/*
 * Passes an analytics manager and screen name straight to NewBaseAnalytics, adding no behaviour of
 * its own.
 */
package se.soltador.app.screen.account.myaccount.v2

import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.screen.common.viewmodel.v2.NewBaseAnalytics

class ProfileNavigationAnalytics(
    manager: AnalyticsManager,
    screenName: String,
) : NewBaseAnalytics(manager, screenName)
