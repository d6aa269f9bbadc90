package se.soltador.app.screen.common.adapter

/**
 * Opening intervals of a single day in a place's schedule.
 */
data class PlaceDetailsDayInterval(
    val isCurrentDay: Boolean,
    val day: String?,
    val intervals: List<String>?,
)
