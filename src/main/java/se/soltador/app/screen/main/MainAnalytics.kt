/*
 * A BaseAnalytics subclass that adds no members and only passes AnalyticsManager to its base
 * constructor.
 */
package se.soltador.app.screen.main

import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.screen.common.viewmodel.BaseAnalytics

class MainAnalytics(analyticsManager: AnalyticsManager) :
        BaseAnalytics(analyticsManager)
