package se.soltador.app.screen.common.adapter

/**
 * How many free places a slot has left: many, few (three or fewer) or none.
 */
enum class CapacityStatus {
    AVAILABLE,
    LIMITED,
    FULLY_BOOKED
}
