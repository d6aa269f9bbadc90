package se.soltador.app.feature.search.shared

import androidx.navigation.NavHostController

/**
 * Wraps the controller as a no-argument callback. Each call invokes d on it.
 */
internal class NavHostPopAction15(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.d()
    }
}
