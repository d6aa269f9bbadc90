/*
 * Turns a NavHostController into a one-argument callback whose behaviour depends on variant: some
 * variants navigate straight to the map route, and others adjust the NavOptionsBuilder that the
 * caller passes in.
 */
package se.soltador.app.feature.search.shared

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import kotlin.jvm.functions.Function1
import navoptions.PopUpToConfig

/**
 * Navigation callback; [variant] 1 and 2 configure a [NavOptionsBuilder] to pop up to the
 * current destination, the others open the search results map.
 */
class NavigateAction(val controller: NavHostController, val variant: Int) : Function1<Any?, Unit> {

    override fun invoke(argument: Any?) {
        when (variant) {
            // The argument is ignored here.
            0 -> controller.navigate("search/results/map")
            1 -> {
                // The argument must be a NavOptionsBuilder or the cast throws. When there is no
                // current destination, or it has no route, the builder is left unchanged.
                val builder = argument as NavOptionsBuilder
                val route = controller.currentDestination?.route
                if (route != null) {
                    builder.popUpTo(route, PopUpToConfig(13))
                }
            }
            // Differs from variant 1 only in the number given to PopUpToConfig.
            2 -> {
                val builder = argument as NavOptionsBuilder
                val route = controller.currentDestination?.route
                if (route != null) {
                    builder.popUpTo(route, PopUpToConfig(12))
                }
            }
            else -> controller.navigate("search/results/map")
        }
    }
}
