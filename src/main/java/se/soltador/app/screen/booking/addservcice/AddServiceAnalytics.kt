package se.soltador.app.screen.booking.addservcice

import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.screen.common.viewmodel.BaseAnalytics
import se.soltador.app.utils.AnalyticsUtils

/**
 * Logs the service-choosing prompt's events. Company info always comes from the booking flow
 * manager, reached through the data source's view model.
 */
class AddServiceAnalytics(
  analyticsManager: AnalyticsManager,
  val dataSource: AddServiceViewModel.AnalyticsDataSource,
) : BaseAnalytics(analyticsManager)  {
  override val screen: Analytic.Screen
    get() = Analytic.Screen.BOOKING_CHOOSE_SERVICE_PROMPT

  fun logScreenShown() {
    analyticsManager.logEvent(
      Analytic.Event.SCREEN_SHOWN,
      Analytic.Screen.BOOKING_CHOOSE_SERVICE_PROMPT,
      *AnalyticsUtils.getCompanyInfoEntities(
        dataSource.viewModel.bookingFlowManager.companyInfoAnalytics),
    )
  }

  /**
   * The campaign property is TRUE when the caller reports that the chosen service has a campaign
   * id.
   */
  fun logServiceSelected(isCampaign: Boolean) {
    analyticsManager.logEvent(
      Analytic.Event.SERVICE_SELECTED,
      Analytic.Screen.BOOKING_CHOOSE_SERVICE_PROMPT,
      *AnalyticsUtils.getCompanyInfoEntities(
        dataSource.viewModel.bookingFlowManager.companyInfoAnalytics),
      AnalyticEntity(
        Analytic.Property.CAMPAIGN,
        if (isCampaign) Analytic.Value.TRUE else Analytic.Value.FALSE),
    )
  }
}
