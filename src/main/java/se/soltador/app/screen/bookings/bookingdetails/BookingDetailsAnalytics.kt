package se.soltador.app.screen.bookings.bookingdetails

import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.manager.analytics.EventProperty
import se.soltador.app.manager.analytics.toEventProperty
import se.soltador.app.screen.common.viewmodel.v2.NewBaseAnalytics

/**
 * Screen analytics for booking details. The booking id is fixed per instance and is sent with
 * every screen-shown event.
 */
class BookingDetailsAnalytics(
    private val bookingId: Int,
    manager: AnalyticsManager,
) : NewBaseAnalytics(
    manager = manager,
    screenName = "booking_details",
) {

    private val properties: List<EventProperty> = listOf(
        toEventProperty(
            AnalyticEntity(
                property = Analytic.Property.TRIGGER_SOURCE,
                value = "booking_details"
            )
        )
    )

    fun trackBookingDetails() {
        // This sends "booking_details" as the screen name, with BOOKING_ID as the only property.
        // For example, bookingId 42 gives one property with value 42.
        trackScreenShownWith(
            screenName = screenName,
            properties = buildList {
                add(
                    toEventProperty(
                        AnalyticEntity(
                            property = Analytic.Property.BOOKING_ID,
                            value = bookingId
                        )
                    )
                )
            }
        )
    }
}
