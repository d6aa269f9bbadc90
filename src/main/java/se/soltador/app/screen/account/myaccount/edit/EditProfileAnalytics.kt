/*
 * Adds no members of its own and only passes the analytics manager and screen name on to
 * NewBaseAnalytics.
 */
package se.soltador.app.screen.account.myaccount.edit

import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.screen.common.viewmodel.v2.NewBaseAnalytics

class EditProfileAnalytics(
    analyticsManager: AnalyticsManager,
    screenName: String
) : NewBaseAnalytics(analyticsManager, screenName)
