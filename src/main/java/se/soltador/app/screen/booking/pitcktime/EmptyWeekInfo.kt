/*
 * Content for a week with no slots: message, optional button title, employee-change flag.
 */
package se.soltador.app.screen.booking.pitcktime

data class EmptyWeekInfo(
    val emptyWeekMessage: EmptyWeekMessage,
    val emptyWeekButtonTitle: String?,
    val canChangeEmployee: Boolean
)
