/*
 * Single stateless instance marking a grid cell without a slot; as a data object it gets a
 * readable toString.
 */
package se.soltador.app.screen.booking.timepicker.model

data object EmptyCalendarSlot : CalendarTimeSlot
