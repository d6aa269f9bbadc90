/*
 * Wraps the login flow for an animated navigation destination: invoke hands the stored view model
 * and callbacks unchanged to LoginNavigation.
 */
package se.soltador.app.screen.account.login

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import se.soltador.app.screen.main.MainViewModel

internal class LoginComposableContent(
    private val viewModel: MainViewModel,
    private val onBack: () -> Unit,
    private val onSuccess: () -> Unit,
    private val tabIndex: Int
) {

    @Composable
    fun AnimatedContentScope.invoke(navBackStackEntry: NavBackStackEntry) {
        // The tab index is passed on as the promotional item id, with no conversion.
        LoginNavigation(
            mainViewModel = viewModel,
            closeScreen = onBack,
            onFinished = onSuccess,
            promotionalItemId = tabIndex
        )
    }
}
