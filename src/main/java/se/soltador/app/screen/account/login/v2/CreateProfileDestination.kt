/*
 * Registers the create-profile step: the e-mail and token route arguments are passed through
 * decodeFromBase64 and handed, via a view-model factory, to a CreateProfileViewModel that
 * CreateProfileScreen drives.
 */
package se.soltador.app.screen.account.login.v2

import android.os.Bundle

import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import se.soltador.app.extensions.decodeFromBase64
import se.soltador.app.screen.account.login.v2.profile.CreateProfileScreen
import se.soltador.app.screen.account.login.v2.profile.CreateProfileViewModel
import se.soltador.design.mp.components.SnackbarData

internal fun NavGraphBuilder.createProfileScreen(
    onProfileDone: () -> Unit,
    showSnackbar: (SnackbarData) -> Unit,
    onBack: () -> Unit,
) {
    // The names "email" and "token" must match the keys LoginNavigation passes to
    // navigateWithParams.
    composable(route = "createProfile?email={email}&token={token}") { backStackEntry ->
        val arguments = backStackEntry.arguments ?: Bundle.EMPTY
        val emailAddress = arguments.getString("email")?.decodeFromBase64()
        val authToken = arguments.getString("token")?.decodeFromBase64()

        // If either value is absent, the destination composes nothing.
        if (emailAddress != null && authToken != null) {
            val factory = InitializerViewModelFactoryBuilder().apply {
                addInitializer(
                    CreateProfileViewModel::class,
                    CreateProfileViewModelInitializer(
                        emailAddress = emailAddress,
                        authToken = authToken,
                    ),
                )
            }.build()
            // The factory is used only when this back stack entry holds no CreateProfileViewModel
            // yet. Rebuilding it on recomposition therefore keeps the first instance.
            val viewModel = viewModel<CreateProfileViewModel>(
                factory = factory,
            )

            CreateProfileScreen(
                viewModel,
                onProfileDone,
                onBack,
            )
        }
    }
}
