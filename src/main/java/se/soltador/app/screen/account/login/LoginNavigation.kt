/*
 * Runs the login flow as a nested navigation graph whose screens come from LoginNavGraph, starting
 * at the email or welcome screen. Screens slide in from the left going forward and from the right
 * on pop. System back is handled here, and each destination change is reported to the main layout
 * through MainLayoutCallback. addLoginDestination lets an outer graph embed the whole flow as a
 * single destination and wire up its finish and abort callbacks.
 */
package se.soltador.app.screen.account.login

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import se.soltador.app.component.OnDestinationChanged
import se.soltador.app.screen.main.MainLayoutCallback
import se.soltador.app.screen.main.MainViewModel

@Composable
fun LoginNavigation(
    mainViewModel: MainViewModel,
    closeScreen: () -> Unit,
    onFinished: () -> Unit,
    navController: NavHostController = rememberNavController(),
    promotionalItemId: Int? = null,
    isInSheet: Boolean = false,
    emailFirst: Boolean = false,
) {
    // Keyed only on mainViewModel, so a change to isInSheet or onFinished alone keeps the earlier
    // callback.
    val onAction: () -> Unit = remember(mainViewModel) {
        LoginActionCallback(mainViewModel, isInSheet, onFinished)
    }

    // Also passed to LoginNavGraph and reused by the back handler's fallback navigation.
    val startDestination = if (emailFirst) "email" else "welcome"

    NavHost(
        navController = navController,
        startDestination = startDestination,
        route = "login",
        enterTransition = remember { { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left) } },
        exitTransition = remember { { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left) } },
        popEnterTransition = remember { { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right) } },
        popExitTransition = remember { { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right) } },
        builder = LoginNavGraph(
            navController = navController,
            promotionalItemId = promotionalItemId,
            isInSheet = isInSheet,
            onAction = onAction,
            mainViewModel = mainViewModel,
            closeForm = closeScreen,
            startDestination = startDestination,
        ),
    )

    // System back: closes the login flow from its first screen, otherwise navigates back.
    val startDest = startDestination
    BackHandler {
        if (navController.previousBackStackEntry == null) {
            // No previous screen: close the whole form
            closeScreen()
        } else {
            // Within the login flow: normal back navigation
            if (!navController.popBackStack()) {
                // Reached only if popBackStack fails even though a previous entry exists;
                // popUpTo(0) inclusive empties the back stack, then the start screen is shown
                // once.
                navController.navigate(startDest) {
                    popUpTo(0) { inclusive = true }
                    launchSingleTop = true
                }
            }
        }
    }

    val onDestinationChanged = remember(mainViewModel, isInSheet) {
        // Remembered per mainViewModel and isInSheet, so one callback instance serves every
        // destination change.
        MainLayoutCallback(isInSheet, mainViewModel, 2)
    }

    OnDestinationChanged(
        navController = navController,
        block = { onDestinationChanged(it) },
    )
}

/**
 * Registers the flow under the given route with the default start screen and outside a sheet. A
 * NavHostController is remembered for this entry, and promotionalItemId here is non-null.
 */
fun NavGraphBuilder.addLoginDestination(
    mainViewModel: MainViewModel,
    route: String,
    promotionalItemId: Int,
    onLoginFinished: () -> Unit,
    onLoginAborted: () -> Unit,
) {
    composable(route) {
        LoginNavigation(
            mainViewModel = mainViewModel,
            closeScreen = onLoginAborted,
            onFinished = onLoginFinished,
            promotionalItemId = promotionalItemId,
        )
    }
}
