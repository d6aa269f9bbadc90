/*
 * Reports analytics for the booking details screen through the shared base class, under the screen
 * name "booking_details". The booking id from the constructor is the only per-booking value, and
 * trackBookingDetails attaches it when reporting the screen as shown.
 */
package se.soltador.app.screen.bookings.bookingdetails

import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.manager.analytics.EventProperty
import se.soltador.app.manager.analytics.toEventProperty
import se.soltador.app.screen.common.viewmodel.v2.NewBaseAnalytics

class BookingDetailsAnalytics(
    private val bookingId: Int,
    manager: AnalyticsManager,
) : NewBaseAnalytics(
    analyticsManager = manager,
    screenName = "booking_details",
) {

    /**
     * Built once per instance, this holds a single trigger-source property whose value is
     * "booking_details".
     */
    val properties: List<EventProperty> = listOf(
        AnalyticEntity(
            property = Analytic.Property.TRIGGER_SOURCE,
            value = "booking_details"
        ).toEventProperty()
    )

    fun trackBookingDetails() {
        trackScreenShown(
            eventPropertyList = buildList {
                // The list holds exactly one entry, the booking id given at construction.
                add(
                    AnalyticEntity(
                        property = Analytic.Property.BOOKING_ID,
                        value = bookingId
                    ).toEventProperty()
                )
            }
        )
    }
}
