/*
 * Defines the developer settings navigation graph: a "menu" start destination that opens five
 * sub-screens by string route. The general, banner, network and feature-flag screens go back by
 * popping the local NavController. The menu's back action calls the caller's navigateBack instead,
 * which leaves the graph entirely. All four transitions are set to None, so route changes are not
 * animated.
 */
package se.soltador.app.screen.developer

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import se.soltador.app.screen.developer.banners.DeveloperSettingsBannerScreen
import se.soltador.app.screen.developer.featureflags.DeveloperSettingsFeatureFlagScreen
import se.soltador.app.screen.developer.general.DeveloperSettingsGeneralSettingsScreen
import se.soltador.app.screen.developer.server.DeveloperSettingsServerSettingsScreen

@Composable
fun DeveloperSettingsNavigation(
    navigateBack: () -> Unit,
) {
    // rememberNavController keeps the same controller, and so the same back stack, across
    // recompositions.
    val navController = rememberNavController()

    NavHost(
        navController = navController,
        startDestination = "menu",
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
        popEnterTransition = { EnterTransition.None },
        popExitTransition = { ExitTransition.None },
    ) {
        // The route strings registered here must match those passed to navigate in the menu
        // lambdas; navigating to a route with no matching destination throws.
        composable("menu") {
            DeveloperSettingsScreen(
                navigateToPreference = { navController.navigate(route = "prefs") },
                navigateBack = navigateBack,
                navigateToGeneralSettings = { navController.navigate(route = "general") },
                navigateToBanner = { navController.navigate(route = "banners") },
                navigateToNetworkSettings = { navController.navigate(route = "network-settings") },
                navigateToFeatureFlags = { navController.navigate(route = "feature-flags") },
            )
        }
        composable("prefs") {
            // The preferences route gets the controller itself rather than a back callback.
            NavRouteScreenLambda(navController = navController)
        }
        composable("general") {
            DeveloperSettingsGeneralSettingsScreen(navigateBack = { navController.popBackStack() })
        }
        composable("banners") {
            DeveloperSettingsBannerScreen(navigateBack = { navController.popBackStack() })
        }
        composable("network-settings") {
            DeveloperSettingsServerSettingsScreen(navigateBack = { navController.popBackStack() })
        }
        composable("feature-flags") {
            DeveloperSettingsFeatureFlagScreen(navigateBack = { navController.popBackStack() })
        }
    }
}
