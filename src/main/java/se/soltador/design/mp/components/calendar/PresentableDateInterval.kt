/*
 * Holds start and end day numbers with their months, without any validation.
 */
package se.soltador.design.mp.components.calendar

import java.time.Month

class PresentableDateInterval(
    val startDay: Int,
    val startMonth: Month,
    val endDay: Int,
    val endMonth: Month,
)
