/*
 * Holds a day's booking details with fixed defaults: not fully booked, no slots and not expanded.
 * Equality, hash and text are written by hand.
 */
package se.soltador.app.common.model

class AvailabilityDayDetails() {
    private val isFullyBooked: Boolean = false
    private val slots: List<AvailabilitySlot>? = null
    private val isExpanded = false

    /**
     * Every instance keeps the same field values, so any two AvailabilityDayDetails count as
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is AvailabilityDayDetails
    }

    override fun hashCode(): Int {
        var result = isFullyBooked.hashCode()
        result = 31 * result + (slots?.hashCode() ?: 0)
        result = 31 * result + isExpanded.hashCode()
        return result
    }

    override fun toString(): String =
        "AvailabilityDayDetails(isFullyBooked=$isFullyBooked, slots=$slots, isExpanded=$isExpanded)"
}
