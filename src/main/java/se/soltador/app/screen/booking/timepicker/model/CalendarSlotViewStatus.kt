/*
 * Sealed marker with no members; its direct implementations must sit in this module and package.
 */
package se.soltador.app.screen.booking.timepicker.model

sealed interface CalendarSlotViewStatus
