/*
 * Lists time-of-day choices, each paired with a lowercase string key.
 */
package se.soltador.app.common.model

enum class TimeOfDay(val key: String) {
    ANY("any"),
    MORNING("morning"),
    AFTERNOON("afternoon"),
    EVENING("evening")
}
