/*
 * Sealed root for slot-view states, so a when over them needs no else branch.
 */
package se.soltador.app.screen.booking.v2.picktime.model

sealed interface CalendarSlotViewStatus
