/*
 * Returns the transition for an AnimatedContent over back-stack entries. Kind 0 works on the
 * initial entry and casts the chosen factory's result to ExitTransition; any other kind works on
 * the target entry and casts to EnterTransition. The navigator's isPop and the flag e are read on
 * every call, so the choice follows their current values.
 */
package androidx.navigation.compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hierarchy

/**
 * Picks the exit transition (kind 0) or the enter transition: [c] while popping or
 * in predictive back, [d] otherwise.
 */
class f_2(
    @JvmField val b: ComposeNavigator,
    @JvmField val c: (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any?,
    @JvmField val d: (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any?,
    @JvmField val e: MutableState<Boolean>,
    @JvmField val a: Int
) : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any {
    override fun invoke(p1: AnimatedContentTransitionScope<NavBackStackEntry>): Any {
        when (a) {
            0 -> {
                // The cast throws ClassCastException when the entry's destination is not a
                // ComposeNavigator.Destination, and a factory returning the wrong transition type
                // fails the same way.
                val initialDestination = p1.initialState.destination as ComposeNavigator.Destination
                val transition: ExitTransition
                // Only forward navigation with no predictive back picks d; for example, isPop
                // false but e true still uses c.
                if (!b.isPop.value && !e.value) {
                    // The hierarchy is walked without using its destinations
                    for (parent in initialDestination.hierarchy) {
                    }
                    transition = d(p1) as ExitTransition
                } else {
                    for (parent in initialDestination.hierarchy) {
                    }
                    transition = c(p1) as ExitTransition
                }
                return transition
            }
            else -> {
                val targetDestination = p1.targetState.destination as ComposeNavigator.Destination
                val transition: EnterTransition
                if (!b.isPop.value && !e.value) {
                    for (parent in targetDestination.hierarchy) {
                    }
                    transition = d(p1) as EnterTransition
                } else {
                    for (parent in targetDestination.hierarchy) {
                    }
                    transition = c(p1) as EnterTransition
                }
                return transition
            }
        }
    }
}
