/*
 * Describes a chosen time slot and the employees who can take it. It also picks one of those
 * employees at random when the object is built.
 */
package se.soltador.app.common.model

import java.time.OffsetDateTime

class BookingFlowSlotInfo(
    val selectedSlotDateTime: OffsetDateTime,
    val employees: List<Int>,
    val slotIndex: Int
) {
    /**
     * Chosen once, at construction. Throws NoSuchElementException if employees is empty.
     */
    val randomSelectedSlotEmployee = employees.random()

    /**
     * Compares only the constructor values, so two equal instances may hold different random
     * employees.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BookingFlowSlotInfo) return false

        if (selectedSlotDateTime != other.selectedSlotDateTime) return false
        if (employees != other.employees) return false
        if (slotIndex != other.slotIndex) return false

        return true
    }

    /**
     * Hashes the same three values that equals compares, so equal objects always get equal hash
     * codes.
     */
    override fun hashCode(): Int {
        var result = selectedSlotDateTime.hashCode()
        result = 31 * result + employees.hashCode()
        result = 31 * result + slotIndex.hashCode()
        return result
    }

    override fun toString(): String {
        return "BookingFlowSlotInfo(selectedSlotDateTime=$selectedSlotDateTime, employees=$employees, randomSelectedSlotEmployee=$randomSelectedSlotEmployee)"
    }
}
