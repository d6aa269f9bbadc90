/*
 * Adds nothing to NewBaseAnalytics and only passes the manager and screen name to it.
 */
package se.soltador.app.screen.cards.v2.paymentmethodoverview

import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.screen.common.viewmodel.v2.NewBaseAnalytics

class PaymentMethodOverviewAnalytics(
    analyticsManager: AnalyticsManager,
    screenName: String
): NewBaseAnalytics(analyticsManager, screenName)
