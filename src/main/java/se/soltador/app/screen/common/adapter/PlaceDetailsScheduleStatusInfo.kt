package se.soltador.app.screen.common.adapter

/**
 * Status of a place's schedule with its info text.
 */
data class PlaceDetailsScheduleStatusInfo(
    val status: PlaceDetailsScheduleStatus,
    val info: String?,
)
