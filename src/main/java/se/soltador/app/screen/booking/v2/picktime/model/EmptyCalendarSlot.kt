/*
 * Singleton slot variant carrying no data; as a data object its toString is its name.
 */
package se.soltador.app.screen.booking.v2.picktime.model

data object EmptyCalendarSlot : CalendarTimeSlot
