/*
 * Declares an empty singleton object with no members.
 */
package se.soltador.app.screen.booking.pitcktime.adapter

object CalendarUtils
