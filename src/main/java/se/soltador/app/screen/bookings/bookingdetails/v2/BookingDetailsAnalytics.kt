/*
 * Supplies the booking details screen's analytics helper. It passes the given manager and the
 * screen name "booking_details" to the shared base class, and exposes a list of event properties.
 */
package se.soltador.app.screen.bookings.bookingdetails.v2

import androidx.compose.runtime.internal.StabilityInferred
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.manager.analytics.EventProperty
import se.soltador.app.manager.analytics.toEventProperty
import se.soltador.app.screen.common.viewmodel.v2.NewBaseAnalytics

@StabilityInferred(parameters = 1)
class BookingDetailsAnalytics(manager: AnalyticsManager) : NewBaseAnalytics(
    analyticsManager = manager,
    screenName = "booking_details",
) {

    /**
     * Built once per instance, and holds exactly one property: TRIGGER_SOURCE set to
     * "booking_details".
     */
    val properties: List<EventProperty> = listOf(
        AnalyticEntity(Analytic.Property.TRIGGER_SOURCE, "booking_details").toEventProperty()
    )
}
