/*
 * Sends the analytics events for the prompt where a service is chosen to add to a booking. Both
 * events are logged against the same screen. Each carries the company entities that the view
 * model's booking flow manager reports, spread in as extra arguments. The selection event adds one
 * more entity that says whether the chosen service is a campaign.
 */
package se.soltador.app.screen.booking.addservcice

import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.screen.common.viewmodel.BaseAnalytics
import se.soltador.app.utils.AnalyticsUtils

class AddServiceAnalytics(
  analyticsManager: AnalyticsManager,
  val dataSource: AddServiceViewModel.AnalyticsDataSource,
) : BaseAnalytics(analyticsManager)  {
  override fun getScreen(): Analytic.Screen =
    Analytic.Screen.BOOKING_CHOOSE_SERVICE_PROMPT

  fun logScreenShown() {
    analyticsManager.logScreenEvent(
      Analytic.Event.SCREEN_SHOWN,
      Analytic.Screen.BOOKING_CHOOSE_SERVICE_PROMPT,
      *with(AnalyticsUtils) {
        dataSource.viewModel.bookingFlowManager.getCompanyInfoAnalytics().companyEntities() },
    )
  }

  fun logServiceSelected(isCampaign: Boolean) {
    analyticsManager.logScreenEvent(
      Analytic.Event.SERVICE_SELECTED,
      Analytic.Screen.BOOKING_CHOOSE_SERVICE_PROMPT,
      *with(AnalyticsUtils) {
        dataSource.viewModel.bookingFlowManager.getCompanyInfoAnalytics().companyEntities() },
      AnalyticEntity(
        Analytic.Property.CAMPAIGN,
        if (isCampaign) Analytic.Value.TRUE else Analytic.Value.FALSE),
    )
  }
}
