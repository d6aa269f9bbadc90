/*
 * Declares an empty singleton for waitlist analytics, with no members.
 */
package se.soltador.app.screen.bookings.mybookings.waitlist

object WaitlistAnalyticsObject
