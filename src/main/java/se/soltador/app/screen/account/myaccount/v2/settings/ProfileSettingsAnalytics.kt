/*
 * Binds NewBaseAnalytics to a screen name, passing both constructor values through unchanged and
 * adding no members.
 */
package se.soltador.app.screen.account.myaccount.v2.settings

import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.screen.common.viewmodel.v2.NewBaseAnalytics

class ProfileSettingsAnalytics(
    analyticsManager: AnalyticsManager,
    screenName: String,
) : NewBaseAnalytics(analyticsManager, screenName)
