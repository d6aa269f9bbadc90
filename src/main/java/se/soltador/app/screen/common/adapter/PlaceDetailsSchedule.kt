package se.soltador.app.screen.common.adapter

/**
 * Schedule of a place: its status info and the intervals of each day.
 */
data class PlaceDetailsSchedule(
    val scheduleStatusInfo: PlaceDetailsScheduleStatusInfo,
    val dayIntervals: List<PlaceDetailsDayInterval>,
)
