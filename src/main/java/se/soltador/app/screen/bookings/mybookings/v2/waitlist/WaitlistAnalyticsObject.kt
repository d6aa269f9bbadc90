/*
 * Declares an empty singleton with no members or behavior.
 */
package se.soltador.app.screen.bookings.mybookings.v2.waitlist

object WaitlistAnalyticsObject
