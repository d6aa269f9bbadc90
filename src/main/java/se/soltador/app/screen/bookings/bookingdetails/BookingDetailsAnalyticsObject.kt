/*
 * Declares an empty singleton object with no members.
 */
package se.soltador.app.screen.bookings.bookingdetails

object BookingDetailsAnalyticsObject
