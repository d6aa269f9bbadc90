/*
 * Registers the developer settings routes on a navigation graph: a menu route plus five
 * sub-screens, each keyed by a route string. The menu's callbacks push sub-screen routes through
 * the private helpers at the end. Each sub-screen's back callback pops the same controller, so
 * back returns to the previous entry. Only the menu's back calls the caller's onBack, which leaves
 * the graph entirely.
 */
package se.soltador.app.screen.developer

import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import se.soltador.app.screen.developer.banners.DeveloperSettingsBannerScreen
import se.soltador.app.screen.developer.featureflags.DeveloperSettingsFeatureFlagScreen
import se.soltador.app.screen.developer.general.DeveloperSettingsGeneralSettingsScreen
import se.soltador.app.screen.developer.server.DeveloperSettingsServerSettingsScreen

internal fun NavGraphBuilder.DeveloperSettingsNavGraphBuilder(
    navController: NavHostController,
    onBack: () -> Unit,
) {
    //screens
    composable("menu") {
        // Each navigation lambda is remembered against navController, so the menu receives the
        // same instances on recomposition and new ones only if the controller changes.
        DeveloperSettingsScreen(
            navigateToPreference = remember(navController) {
                {
                    navController.navigateToPrefs()
                }
            },
            navigateBack = onBack,
            navigateToGeneralSettings = remember(navController) {
                {
                    navController.navigateToGeneralSettings()
                }
            },
            navigateToBanner = remember(navController) {
                {
                    navController.navigateToBanners()
                }
            },
            navigateToNetworkSettings = remember(navController) {
                {
                    navController.navigateToNetworkSettings()
                }
            },
            navigateToFeatureFlags = remember(navController) {
                {
                    navController.navigateToFeatureFlags()
                }
            },
        )
    }

    // Sub-screens receive only a back callback and cannot push further routes from this graph.
    composable("general") {
        DeveloperSettingsGeneralSettingsScreen(
            navigateBack = remember(navController) {
                {
                    navController.popBackStack()
                }
            },
        )
    }

    composable("feature-flags") {
        DeveloperSettingsFeatureFlagScreen(
            navigateBack = remember(navController) {
                {
                    navController.popBackStack()
                }
            },
        )
    }

    composable("prefs") {
        // The prefs route delegates to NavRouteScreenLambda, which shows the local storage screen
        // with the same pop-back behaviour.
        NavRouteScreenLambda(navController = navController)
    }

    composable("banners") {
        DeveloperSettingsBannerScreen(
            navigateBack = remember(navController) {
                {
                    navController.popBackStack()
                }
            }
        )
    }

    composable("network-settings") {
        DeveloperSettingsServerSettingsScreen(
            navigateBack = remember(navController) {
                {
                    navController.popBackStack()
                }
            }
        )
    }
}

/**
 * These route strings must match those registered with composable above, because navigating to a
 * string with no registered destination fails at runtime in Navigation Compose.
 */
private fun NavHostController.navigateToPrefs() = navigate("prefs")

private fun NavHostController.navigateToGeneralSettings() = navigate("general")

private fun NavHostController.navigateToBanners() = navigate("banners")

private fun NavHostController.navigateToNetworkSettings() = navigate("network-settings")

private fun NavHostController.navigateToFeatureFlags() = navigate("feature-flags")
