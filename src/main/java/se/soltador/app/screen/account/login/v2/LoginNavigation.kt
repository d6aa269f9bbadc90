/*
 * Hosts the login flow in its own NavHost: welcome leads to email, email to otp, and otp either
 * finishes through the shared LoginActionCallback or opens createProfile, which finishes through
 * the same callback. Back, from both the steps' own buttons and the system, pops one step or calls
 * closeScreen on the start step. ParentContainerEffect watches destination changes for the whole
 * flow, and addLoginDestination embeds everything as one route of an outer graph.
 */
package se.soltador.app.screen.account.login.v2

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.navigation.NavController
import se.soltador.app.screen.account.login.LoginActionCallback
import se.soltador.app.screen.main.MainLayoutCallback
import se.soltador.app.extensions.navigateWithParams
import se.soltador.app.screen.main.MainViewModel

@Composable
fun LoginNavigation(
    mainViewModel: MainViewModel,
    closeScreen: () -> Unit,
    onFinished: () -> Unit,
    navController: NavHostController = rememberNavController(),
    promotionalItemId: Int? = null,
    isInSheet: Boolean = false,
    startFromEmailScreen: Boolean = false,
) {
    // Keyed on mainViewModel only, so a later change to isInSheet or onFinished
    // alone keeps the callbacks built first.
    val loginCallbacks = remember(mainViewModel) {
        LoginActionCallback(mainViewModel, isInSheet, onFinished)
    }
    // The flow either starts on the welcome step or directly on the e-mail step.
    val startDestination = if (startFromEmailScreen) "email" else "welcome"

    // The route "login" names this nested graph. When navController is left at its default, a
    // fresh controller is created, so these steps live on a back stack separate from any outer
    // graph.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        route = "login",
        enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start) },
        exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Start) },
        popEnterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.End) },
        popExitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End) },
    ) {
        // Leaves the login flow from its first step, otherwise goes one step back.
        val navigateBack: () -> Unit = {
            if (navController.currentDestination?.route == startDestination) {
                closeScreen()
            } else {
                navController.popBackStack()
            }
        }

        welcomeScreen(
            onWelcomeContinue = navController::navigateToEmail,
            onClose = navigateBack,
            promotionalItemId = promotionalItemId,
            isInSheet = isInSheet,
        )
        emailScreen(
            onEmailChanged = navController::navigateToOtp,
            onBack = navigateBack,
        )
        // The otp step hands back an e-mail and token, which travel on as the createProfile route
        // parameters.
        otpScreen(
            onBack = navigateBack,
            onCreateProfile = { email, token ->
                navController.navigateWithParams(
                    "createProfile",
                    mapOf("email" to email, "token" to token),
                )
            },
            onOtpDone = loginCallbacks,
        )
        createProfileScreen(
            onProfileDone = loginCallbacks,
            showSnackbar = mainViewModel::updateSnackbarData,
            onBack = navigateBack,
        )
    }

    // Uses the same rule as navigateBack, rebuilt only when the controller, start route or
    // closeScreen changes.
    val onBack = remember(navController, startDestination, closeScreen) {
        {
            if (navController.currentDestination?.route == startDestination) {
                closeScreen()
            } else {
                navController.popBackStack()
            }
            // popBackStack returns Boolean, so the explicit Unit keeps this lambda typed as the ()
            // -> Unit that BackHandler expects.
            Unit
        }
    }
    BackHandler(onBack = onBack)
    ParentContainerEffect(navController, mainViewModel, isInSheet)
}

@Composable
fun ParentContainerEffect(
    navController: NavHostController,
    mainViewModel: MainViewModel,
    isInSheet: Boolean,
) {
    // Remembered on its inputs, but DisposableEffect below is keyed on Unit. It therefore runs
    // only the effect captured on first composition and does not re-register after a key change.
    val effect: DisposableEffectScope.() -> DisposableEffectResult = remember(isInSheet, mainViewModel, navController) {
        {
            // Sets the system bar style for each login step.
            val onDestination = MainLayoutCallback(isInSheet, mainViewModel, 2)
            val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
                onDestination(destination)
            }
            // NavController also calls a newly added listener with the current destination, if
            // there is one, so the start step gets its style right away.
            navController.addOnDestinationChangedListener(listener)
            // Returning this result removes the listener when the effect leaves composition, so no
            // listener outlives the flow.
            RemoveDestinationListenerOnDispose(navController, listener)
        }
    }
    DisposableEffect(Unit, effect)
}

/**
 * Adds the login flow as one destination of an outer graph, always starting on the welcome step
 * and outside a sheet.
 */
fun NavGraphBuilder.addLoginDestination(
    mainViewModel: MainViewModel,
    route: String,
    promotionalItemId: Int,
    onFinished: () -> Unit,
    onLoginAborted: () -> Unit,
) {
    composable(
        route = route,
    ) {
        // The flow's own nav controller is created inside this destination, and back on the
        // welcome step calls onLoginAborted.
        LoginNavigation(
            mainViewModel = mainViewModel,
            promotionalItemId = promotionalItemId,
            startFromEmailScreen = false,
            isInSheet = false,
            onFinished = onFinished,
            closeScreen = onLoginAborted,
        )
    }
}
