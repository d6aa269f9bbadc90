/*
 * Registers the login flow's five destinations on a NavGraphBuilder when the instance is invoked,
 * so it can be passed wherever a NavGraphBuilder.() -> Unit is expected. Data moves forward
 * through the routes: the email screen hands off to otp through LoginNavigationOtpAction, otp
 * forwards the email and token to profile with navigateWithParams, and profile leads to
 * profile/complete. Route arguments are read back Base64-decoded. Back and close handling for each
 * screen goes through a NavigationCallback that shares navController and closeForm.
 */
package se.soltador.app.screen.account.login

import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import se.soltador.app.extensions.buildRouteWithQuery
import se.soltador.app.extensions.decodeFromBase64
import se.soltador.app.extensions.navigateWithParams
import se.soltador.app.screen.account.login.pin.OtpLoginScreen
import se.soltador.app.screen.account.login.pin.OtpLoginViewModel
import se.soltador.app.screen.account.login.profile.CreateProfileScreen
import se.soltador.app.screen.account.login.welcome.EmailAccountLoginStepScreen
import se.soltador.app.screen.account.login.welcome.WelcomeScreen
import se.soltador.app.screen.account.myaccount.edit.CompleteProfileScreen
import se.soltador.app.screen.main.MainViewModel

/**
 * Builds the login graph: welcome, email, otp, profile and profile/complete. promotionalItemId
 * and isInSheet reach the welcome screen; onAction ends the flow once the user is logged in.
 */
class LoginNavGraph(
    val navController: NavHostController,
    val promotionalItemId: Int?,
    val isInSheet: Boolean,
    val onAction: () -> Unit,
    val mainViewModel: MainViewModel,
    val closeForm: () -> Unit,
    val startDestination: String
) : Function1<NavGraphBuilder, Unit> {
    override fun invoke(extensions: NavGraphBuilder) {
        val navGraphBuilder = extensions
        // promotionalItemId picks the promotional item WelcomeViewModel shows.
        navGraphBuilder.composable(route = "welcome") {
            WelcomeScreen(
                viewModel(initializer = { WelcomeViewModelInitializer(promotionalItemId, isInSheet)(this) }),
                LoginNavigationEmailAction(navController),
                NavigationCallback(navController, closeForm, 2)
            )
        }
        // The back handler builds a fresh NavigationCallback on each press rather than holding one
        // for the lifetime of the destination.
        navGraphBuilder.composable(route = "email") {
            EmailAccountLoginStepScreen(
                onValueChange = LoginNavigationOtpAction(navController),
                onBack = { NavigationCallback(navController, closeForm, 0)() }
            )
        }
        // buildRouteWithQuery gets the placeholders from these argument names, so the route and
        // the declared arguments cannot drift apart.
        val otpArguments = listOf(navArgument("email") {
            type = NavType.StringType
        })
        navGraphBuilder.composable(
            route = buildRouteWithQuery("otp", ArrayList(otpArguments.map { it.name to "{${it.name}}" })),
            arguments = otpArguments
        ) { entry ->
            // With no email argument nothing is composed for this destination.
            val email = entry.arguments?.getString("email")?.decodeFromBase64() ?: return@composable
            // The third argument carries the email and token on to profile; that destination
            // Base64-decodes both, so whatever navigateWithParams puts in the route must match
            // that decoding.
            OtpLoginScreen(
                viewModel(initializer = { OtpLoginViewModel(email) }),
                { NavigationCallback(navController, closeForm, 1)() },
                { profileEmail, token ->
                    navController.navigateWithParams("profile", mapOf("email" to profileEmail, "token" to token))
                },
                onAction
            )
        }
        val profileArguments = listOf(
            navArgument("email") {
                type = NavType.StringType
            },
            navArgument("token") {
                type = NavType.StringType
            }
        )
        // Same pattern as otp: the route's placeholders come from the email and token argument
        // names.
        navGraphBuilder.composable(
            route = buildRouteWithQuery("profile", ArrayList(profileArguments.map { it.name to "{${it.name}}" })),
            arguments = profileArguments
        ) { entry ->
            val email = entry.arguments?.getString("email")?.decodeFromBase64()
            val token = entry.arguments?.getString("token")?.decodeFromBase64()
            // Both values are required; if either is missing or the arguments bundle is null, the
            // destination composes nothing.
            if (email != null && token != null) {
                // Keying remember on email and token keeps one initializer per pair, and viewModel
                // only calls it when no ViewModel of that type exists yet in this entry's store.
                val initializer = remember(email, token) { CreateProfileViewModelInitializer(email, token) }
                CreateProfileScreen(
                    viewModel(initializer = { initializer(this) }),
                    LoginNavigationProfileCompleteAction(navController),
                    { NavigationCallback(navController, closeForm, 3)() }
                )
            }
        }
        // Final step, with no arguments: onAction ends the flow and snackbar messages are routed
        // to mainViewModel.
        navGraphBuilder.composable(route = "profile/complete") {
            CompleteProfileScreen(
                onAction,
                LoginNavigationSnackbarAction(mainViewModel),
                viewModel(initializer = { CompleteProfileViewModelInitializer()(this) })
            )
        }
    }
}
