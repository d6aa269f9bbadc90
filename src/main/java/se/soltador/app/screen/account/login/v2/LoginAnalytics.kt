/*
 * Hands the analytics manager and screen name straight to NewBaseAnalytics and adds nothing of its
 * own.
 */
package se.soltador.app.screen.account.login.v2

import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.screen.common.viewmodel.v2.NewBaseAnalytics

class LoginAnalytics(
    analyticsManager: AnalyticsManager,
    screenName: String,
) : NewBaseAnalytics(
    analyticsManager = analyticsManager,
    screenName = screenName,
)
