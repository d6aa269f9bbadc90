/*
 * Hosts the favorites Compose screen in a fragment. It wires the screen's view model and its
 * navigation and banner callbacks to this fragment, and sends snackbar data to the shared main
 * view model. The main view model is told once the view has been created. Back navigation goes
 * through a lifecycle-resumed launcher and is not run directly.
 */
package se.soltador.app.screen.favorites

import android.os.Bundle
import android.view.View

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.fragment.findNavController

import se.soltador.app.DependencyProvider
import se.soltador.app.core.util.launchWhenLifecycleResumed
import se.soltador.app.retrofit.network.v2.token.UserSessionRepository
import se.soltador.app.screen.common.fragment.ComposeFragment

class FavoritesFragment : ComposeFragment() {

    private val userSessionRepository: UserSessionRepository = DependencyProvider.provideUserSessionRepository()

    override val content: @Composable () -> Unit = {
        FavoritesScreen(
            viewModel = viewModel { FavoritesViewModel() },
            navigateBack = ::navigateBack,
            navigateToPlaceDetails = { FavoritesActionLambda(this, 0)(it) },
            navigateToSearch = FavoritesNavigationAction(this, 1),
            onBannerClick = { FavoritesActionLambda(this, 1)(it) },
            showSnackbar = mainViewModel::updateSnackbarData,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainViewModel.onScreenViewCreated()
    }

    private fun navigateBack() {
        // The pop goes through launchWhenLifecycleResumed, so it is tied to the fragment's resumed
        // lifecycle state and not run at the moment of the call.
        launchWhenLifecycleResumed {
            findNavController().popBackStack()
        }
    }

    companion object
}
