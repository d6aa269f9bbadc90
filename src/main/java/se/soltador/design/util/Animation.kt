/*
 * Holds shared animation durations in milliseconds, a short one and a longer one.
 */
package se.soltador.design.util

internal object Animation {
    internal const val fast = 300

    internal const val extended = 850
}
