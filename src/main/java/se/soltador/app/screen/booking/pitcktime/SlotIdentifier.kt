package se.soltador.app.screen.booking.pitcktime

/**
 * The data class represent slot identifier that can uniquely represent a time slot on the
 * weekly pick time booking screen
 *
 * @property weekIndex Week index to which the slot belongs
 * @property dayIndex Week day index to which the slot belongs
 */
data class SlotIdentifier(
    val weekIndex: Int,
    val dayIndex: Int,
)
