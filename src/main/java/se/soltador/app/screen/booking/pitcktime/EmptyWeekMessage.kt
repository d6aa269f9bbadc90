/*
 * Empty-week message text with an optional slot identifier and an optional date string.
 */
package se.soltador.app.screen.booking.pitcktime

data class EmptyWeekMessage(
    val slotIdentifier: SlotIdentifier?,
    val content: String,
    val date: String?
)
