/*
 * A NewBaseAnalytics subclass for login screens that passes its analytics manager and screen name
 * straight through.
 */
package se.soltador.app.screen.account.login

import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.screen.common.viewmodel.v2.NewBaseAnalytics

class LoginAnalytics(
    analyticsManager: AnalyticsManager,
    screenName: String,
) : NewBaseAnalytics(analyticsManager, screenName)
