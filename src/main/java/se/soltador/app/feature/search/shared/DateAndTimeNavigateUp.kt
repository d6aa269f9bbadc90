package se.soltador.app.feature.search.shared

import androidx.navigation.NavHostController

/**
 * Wraps the controller as a no-argument callback. Each call navigates up on it.
 */
internal class DateAndTimeNavigateUp(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
