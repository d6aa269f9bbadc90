/*
 * An empty singleton object with no members, state or behavior.
 */
package se.soltador.app.screen.bookings.mybookings.waitlist.apply

object WaitlistApplyScreenStarter
