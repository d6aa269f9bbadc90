/*
 * Plain event data with start and end times in milliseconds and an optional URL.
 */
package se.soltador.app.common.model

data class CalendarEvent(
    val title: String,
    val location: String,
    val startTimeInMillis: Long,
    val endTimeInMillis: Long,
    val url: String?
)
