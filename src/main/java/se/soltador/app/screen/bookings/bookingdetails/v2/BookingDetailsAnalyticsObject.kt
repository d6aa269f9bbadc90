/*
 * Declares an empty singleton with no members or state.
 */
package se.soltador.app.screen.bookings.bookingdetails.v2

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
object BookingDetailsAnalyticsObject
