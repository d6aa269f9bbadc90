/*
 * Gives BaseAnalytics whatever screen the caller passes in, so one class can serve several screens
 * instead of fixing a single one.
 */
package se.soltador.app.screen.account.myaccount.giftcardwellnesscard

import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.screen.common.viewmodel.BaseAnalytics

internal class GiftCardWellnessCardAnalytics(
  manager: AnalyticsManager,
  private val screen: Analytic.Screen,
) : BaseAnalytics(manager) {

  override fun getScreen(): Analytic.Screen {
    return screen
  }

}
