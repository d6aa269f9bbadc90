/*
 * Analytics for the my-account settings screen; it adds nothing and passes the manager and screen
 * name to NewBaseAnalytics.
 */
package se.soltador.app.screen.account.myaccount.settings

import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.screen.common.viewmodel.v2.NewBaseAnalytics

class MyAccountAnalytics(
    analyticsManager: AnalyticsManager,
    screenName: String,
) : NewBaseAnalytics(analyticsManager, screenName)
