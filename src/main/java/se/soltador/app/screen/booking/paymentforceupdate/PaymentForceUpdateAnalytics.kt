/*
 * Screen analytics for the payment force-update screen. It reports that screen through getScreen
 * to BaseAnalytics and exposes the analytics manager and a data source.
 */
package se.soltador.app.screen.booking.paymentforceupdate

import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.screen.common.viewmodel.BaseAnalytics

class PaymentForceUpdateAnalytics(
    analyticsManager: AnalyticsManager,
    val dataSource: PaymentForceUpdateAnalyticsDataSource
) : BaseAnalytics(analyticsManager) {

    override fun getScreen() = Analytic.Screen.UNKNOWN_PAYMENT_METHOD_UPDATE
}
