/*
 * Holds a days, hours, minutes and seconds breakdown plus an isTimeLeft flag.
 */
package se.soltador.app.utils

data class BannerCountdownTimerData(
    val days: Int,
    val hours: Int,
    val minutes: Int,
    val seconds: Int,
    val isTimeLeft: Boolean
)
