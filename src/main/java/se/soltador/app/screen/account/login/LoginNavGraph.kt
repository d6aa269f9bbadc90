package se.soltador.app.screen.account.login

import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import se.soltador.app.common.ui.composeui.ComposeLambdaSwitch
import se.soltador.app.common.ui.composeui.banner.BannerContentLambda
import se.soltador.app.extensions.buildRouteWithQuery
import se.soltador.app.screen.main.MainViewModel

/**
 * Builds the login graph: welcome, email, otp, profile and profile/complete. userId and flag reach
 * the welcome screen; email is used by the profile destination's lambda.
 */
class LoginNavGraph(
    val navController: NavHostController,
    val userId: Int?,
    val flag: Boolean,
    val onComplete: () -> Unit,
    val mainViewModel: MainViewModel,
    val onClose: () -> Unit,
    val email: String?
) : Function1<NavGraphBuilder, Unit> {
    override fun invoke(extensions: NavGraphBuilder) {
        val navGraphBuilder = extensions
        // The four-argument constructor selects variant 0, so userId becomes the step index given
        // to WelcomeViewModel.
        navGraphBuilder.composable(
            route = "welcome",
            content = ComposableLambdaImpl(
                WelcomeAndVerificationContent(
                    navController::navigateToEmailForm,
                    NavigationCallback(navController, onClose, 2),
                    this.userId, this.flag
                ), true, -2099539659
            )
        )
        navGraphBuilder.composable(
            route = "email",
            content = ComposableLambdaImpl(
                BannerContentLambda(
                    5,
                    navController::navigateToOtpForm,
                    NavigationCallback(navController, onClose, 0)
                ), true, -1300438607
            )
        )
        // buildRouteWithQuery derives the route from these argument names, so the route and the
        // declared arguments cannot drift apart.
        val otpArguments = listOf(navArgument("email") {
            type = NavType.StringType
        })
        navGraphBuilder.composable(
            route = buildRouteWithQuery("otp", otpArguments.map { it.name }),
            arguments = otpArguments,
            content = ComposableLambdaImpl(
                ComposeLambdaSwitch(
                    NavigationCallback(navController, onClose, 1),
                    androidx.compose.animation.core.c_2(9, navController),
                    this.onComplete,
                    2
                ), true, -324055667
            )
        )
        // The profile route needs both email and token as query arguments.
        val profileArguments = listOf(
            navArgument("email") {
                type = NavType.StringType
            },
            navArgument("token") {
                type = NavType.StringType
            }
        )
        navGraphBuilder.composable(
            route = buildRouteWithQuery("profile", profileArguments.map { it.name }),
            arguments = profileArguments,
            content = ComposableLambdaImpl(
                BannerContentLambda(
                    navController::navigateToCompleteProfile,
                    androidx.compose.runtime.d(25, navController, email),
                    3
                ), true, -45696735
            )
        )
        // This route declares no arguments.
        navGraphBuilder.composable(
            route = "profile/complete",
            content = ComposableLambdaImpl(
                BannerContentLambda(
                    this.onComplete,
                    mainViewModel::updateSnackbarData,
                    4
                ), true, -1976176571
            )
        )
    }
}
