/*
 * Holds start and end day numbers with their months, without year.
 */
package se.soltador.design.components.calendar

import java.time.Month

class PresentableDateInterval(
    val startDay: Int,
    val startMonth: Month,
    val endDay: Int,
    val endMonth: Month
)
