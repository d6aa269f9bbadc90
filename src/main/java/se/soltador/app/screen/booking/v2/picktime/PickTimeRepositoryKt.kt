/*
 * Sets how many days each calendar page and availability request spans.
 */
package se.soltador.app.screen.booking.v2.picktime

internal const val numberOfDaysInWeekPage = 7
