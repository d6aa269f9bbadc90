/*
 * Holds a days, hours, minutes and seconds split; each part defaults to -1 when not given.
 */
package se.soltador.app.component

internal data class Counter(
    val days: Long = -1,
    val hours: Long = -1,
    val minutes: Long = -1,
    val seconds: Long = -1
)
