/*
 * Sealed slot type, so a when over its variants needs no else branch.
 */
package se.soltador.app.screen.booking.v2.picktime.model

sealed interface CalendarTimeSlot
