/*
 * Analytics for the gift card screen. The class only hands its manager and screen name to the base
 * class, and the companion builds the event properties for one company.
 */
package se.soltador.app.screen.booking.v2.giftcard

import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.manager.analytics.EventProperty
import se.soltador.app.manager.analytics.toEventProperty
import se.soltador.app.screen.common.viewmodel.v2.NewBaseAnalytics

class GiftCardAnalytics(
    analyticsManager: AnalyticsManager,
    screenName: String,
) : NewBaseAnalytics(analyticsManager, screenName) {

    companion object {
        @JvmStatic
        fun buildEventProperties(companyId: Int): List<EventProperty> {
            // The screen name is fixed to the confirm-booking step and ignores the screenName the
            // class was built with.
            val screenName =
                AnalyticEntity(
                    Analytic.Property.SCREEN_NAME,
                    Analytic.Screen.BOOKING_STEP_CONFIRM_BOOKING,
                ).toEventProperty()
            // This shadows the parameter and wraps the passed company id as the second property.
            val companyId =
                AnalyticEntity(Analytic.Property.COMPANY_ID, companyId).toEventProperty()
            return listOf(screenName, companyId)
        }
    }
}
