/*
 * Builds the service details screen for the fragment, creating its view model from the fragment's
 * args and passing it the snackbar and navigation callbacks.
 */
package se.soltador.app.screen.place.description.service

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import se.soltador.app.core.util.launchWhenLifecycleResumed
import se.soltador.design.theme.ProvideBokaTheme

@Composable
internal fun ServiceDetailsFragment.ServiceDetailsComposables() {
    val viewModel: ServiceDetailsViewModel =
        viewModel(
            factory = viewModelFactory {
                // The factory runs only when no view model exists yet in the store, so args are
                // read once and later recompositions reuse that instance.
                initializer { ServiceDetailsViewModel(args) }
            }
        )
    val mainViewModel = mainViewModel
    ServiceDetailsScreen(
        viewModel = viewModel,
        showSnackbar = mainViewModel::updateSnackbarData,
        onFooterActionClick = { launchWhenLifecycleResumed { onFooterActionClick() } },
        onBackClick = { launchWhenLifecycleResumed { onBackClick() } }
    )
}

@Composable
internal fun ServiceDetailsFragment.ProvidePreviewComposable() {
    ProvideBokaTheme { ServiceDetailsComposables() }
}
