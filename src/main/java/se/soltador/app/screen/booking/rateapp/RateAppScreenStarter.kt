/*
 * Declares an empty singleton object with no members or behaviour.
 */
package se.soltador.app.screen.booking.rateapp

object RateAppScreenStarter
