/*
 * Hosts the service details screen in a Compose fragment. It reads the model from its arguments
 * and builds the screen's view model from it. It routes snackbars to the activity-scoped main view
 * model and navigation to the fragment's own footer and back handlers.
 */
package se.soltador.app.screen.place.description.service

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import se.soltador.app.screen.common.fragment.ComposeFragment
import se.soltador.app.screen.main.MainViewModel

internal class ServiceDetailsFragment : ComposeFragment() {

    /**
     * The model is loaded lazily, so the arguments are read on first use; a missing model throws.
     */
    private val serviceDescriptionModel: ServiceDescriptionModel by lazy {
        requireNotNull(requireArguments().getParcelable<ServiceDescriptionModel>("SERVICE_DESCRIPTION_MODEL"))
    }

    override val content: @Composable () -> Unit = {
        val mainViewModel: MainViewModel = viewModel(viewModelStoreOwner = requireActivity())
        // The screen's view model is created from the model passed in the fragment arguments
        val viewModel: ServiceDetailsViewModel = viewModel(
            factory = viewModelFactory {
                // The initializer runs only when the store has no such view model yet, so after
                // recreation the existing view model is kept.
                initializer { ServiceDetailsViewModel(serviceDescriptionModel) }
            }
        )
        ServiceDetailsScreen(
            viewModel = viewModel,
            showSnackbar = mainViewModel::updateSnackbarData,
            navigateBackWithResult = { onFooterActionClick() },
            navigateBack = { onBackClick() },
        )
    }

    companion object
}
