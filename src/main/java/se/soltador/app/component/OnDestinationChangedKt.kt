/*
 * Runs a callback for each navigation destination change while this composable is in composition,
 * removing its listener when it leaves.
 */
package se.soltador.app.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController

@Composable
fun OnDestinationChanged(navController: NavHostController, block: (to: NavDestination) -> Unit) {
    // A constant key registers the listener once, not again on each recomposition.
    DisposableEffect(null) {
        val listener = NavController.OnDestinationChangedListener { _, to, _ ->
            block(to)
        }
        navController.addOnDestinationChangedListener(listener)
        onDispose { navController.removeOnDestinationChangedListener(listener) }
    }
}
