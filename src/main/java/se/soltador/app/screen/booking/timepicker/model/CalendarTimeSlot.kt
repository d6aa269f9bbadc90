/*
 * Sealed type of a grid cell, implemented here by AvailableCalendarSlot and EmptyCalendarSlot.
 */
package se.soltador.app.screen.booking.timepicker.model

sealed interface CalendarTimeSlot
