/*
 * Supplies analytics for the service details screen. It reports the screen as service details and
 * builds the screen-shown parameters from the model held by the source's view model.
 */
package se.soltador.app.screen.place.description.service

import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.screen.common.viewmodel.BaseAnalytics
import se.soltador.app.utils.AnalyticsUtils

class ServiceDetailsAnalytics(
    analyticManager: AnalyticsManager,
    private val source: ServiceDetailsAnalyticsSource
) : BaseAnalytics(analyticManager) {

    override fun getScreen(): Analytic.Screen = Analytic.Screen.SERVICE_DETAILS

    /**
     * This is re-read from the current model on every access. It is TRUE when the service has a
     * campaign end date and FALSE when that date is null.
     */
    private val campaignEntity: AnalyticEntity
        get() = AnalyticEntity(
            Analytic.Property.CAMPAIGN,
            if (source.viewModel.serviceDescription.serviceInfo.campaignEndDate != null)
                Analytic.Value.TRUE
            else
                Analytic.Value.FALSE
        )

    /**
     * This is built by an AnalyticsUtils extension on the model's company analytics data and is
     * also re-evaluated on each access.
     */
    private val companyEntities: Array<AnalyticEntity>
        get() = with(AnalyticsUtils) { source.viewModel.serviceDescription.companyInfoAnalytics.companyEntities() }

    /**
     * The screen-shown parameters: the campaign flag, then the company entities.
     */
    fun eventParams(): Array<AnalyticEntity> = arrayOf(campaignEntity, *companyEntities)
}
