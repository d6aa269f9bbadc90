/*
 * Registers the welcome step, creating a WelcomeViewModel through a factory that carries
 * promotionalItemId and isInSheet, then shows WelcomeScreen with continue and close callbacks.
 */
package se.soltador.app.screen.account.login.v2

import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import se.soltador.app.screen.account.login.v2.welcome.WelcomeScreen
import se.soltador.app.screen.account.login.v2.welcome.WelcomeViewModel

internal fun NavGraphBuilder.welcomeScreen(
    onWelcomeContinue: () -> Unit,
    onClose: () -> Unit,
    promotionalItemId: Int?,
    isInSheet: Boolean,
) {
    // promotionalItemId may be null here; addLoginDestination always passes a value.
    composable(route = "welcome") {
        // The factory is rebuilt on each recomposition but read only while this entry holds no
        // WelcomeViewModel. Later changes to promotionalItemId or isInSheet therefore do not reach
        // an existing instance.
        val factory = InitializerViewModelFactoryBuilder().apply {
            addInitializer(
                WelcomeViewModel::class,
                WelcomeViewModelInitializer(
                    promotionalItemId = promotionalItemId,
                    isPresentedAsModal = isInSheet,
                ),
            )
        }.build()
        val viewModel = viewModel<WelcomeViewModel>(
            factory = factory,
        )

        WelcomeScreen(
            viewModel,
            onWelcomeContinue,
            onClose,
        )
    }
}
