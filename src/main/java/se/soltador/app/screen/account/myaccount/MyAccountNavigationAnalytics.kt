/*
 * Analytics for account navigation. It adds nothing to NewBaseAnalytics and only passes the
 * manager and screen name through.
 */
package se.soltador.app.screen.account.myaccount

import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.screen.common.viewmodel.v2.NewBaseAnalytics

class MyAccountNavigationAnalytics(
    manager: AnalyticsManager,
    screenName: String
) : NewBaseAnalytics(manager, screenName){
}
