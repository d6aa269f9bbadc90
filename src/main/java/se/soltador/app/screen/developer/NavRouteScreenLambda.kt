/*
 * Shows the local storage developer screen for the prefs route, with back popping the given
 * controller's stack through a lambda remembered per controller.
 */
package se.soltador.app.screen.developer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import se.soltador.app.screen.developer.localstorage.DeveloperSettingsLocalStorageScreen

@Composable
internal fun NavRouteScreenLambda(navController: NavHostController) {
    DeveloperSettingsLocalStorageScreen(
        navigateBack = remember(navController) {
            {
                navController.popBackStack()
            }
        }
    )
}
