package se.soltador.app.screen.developer

import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import se.soltador.app.screen.developer.banners.DeveloperSettingsBannerScreen
import se.soltador.app.screen.developer.featureflags.DeveloperSettingsFeatureFlagScreen
import se.soltador.app.screen.developer.general.DeveloperSettingsGeneralSettingsScreen
import se.soltador.app.screen.developer.server.DeveloperSettingsServerSettingsScreen

/**
 * Each route string here is what composable() registers. Navigating to any other string finds no
 * destination and fails.
 */
internal fun NavGraphBuilder.DeveloperSettingsNavGraphBuilder(
    navController: NavHostController,
    onBack: () -> Unit,
) {
    //screens
    composable("menu") {
        // Only the menu uses the caller's onBack, which leaves the whole graph. Every other route
        // pops its own entry off navController instead.
        DeveloperSettingsScreen(
            onPrefs = remember(navController) {
                {
                    navController.navigateToPrefs()
                }
            },
            onBack = onBack,
            onGeneral = remember(navController) {
                {
                    // Each remember is keyed on navController, so a lambda is rebuilt only when
                    // the controller itself changes.
                    navController.navigateToGeneralSettings()
                }
            },
            onBanners = remember(navController) {
                {
                    navController.navigateToBanners()
                }
            },
            onNetwork = remember(navController) {
                {
                    navController.navigateToNetworkSettings()
                }
            },
            onFeatureFlags = remember(navController) {
                {
                    navController.navigateToFeatureFlags()
                }
            },
        )
    }

    composable("general") {
        DeveloperSettingsGeneralSettingsScreen(
            onBack = remember(navController) {
                {
                    navController.popBackStack()
                }
            },
        )
    }

    composable("feature-flags") {
        DeveloperSettingsFeatureFlagScreen(
            onBack = remember(navController) {
                {
                    navController.popBackStack()
                }
            },
        )
    }

    composable("prefs") {
        // "prefs" goes through NavRouteScreenLambda, which wires the same popBackStack back action
        // as the other sub-screens.
        NavRouteScreenLambda(navController = navController)
    }

    composable("banners") {
        DeveloperSettingsBannerScreen(
            onBack = remember(navController) {
                {
                    navController.popBackStack()
                }
            }
        )
    }

    composable("network-settings") {
        DeveloperSettingsServerSettingsScreen(
            onBack = remember(navController) {
                {
                    navController.popBackStack()
                }
            }
        )
    }
}
