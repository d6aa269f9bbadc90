package se.soltador.app.screen.common.adapter

/**
 * Whether a place is open now, closed, or opens within half an hour.
 */
enum class PlaceDetailsScheduleStatus {
    OPEN,
    CLOSED,
    OPENING_SOON,
}
