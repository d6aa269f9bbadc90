/*
 * Hosts the location autocomplete screen in a Compose fragment. The model from the fragment
 * arguments seeds the view model, and the screen's back action pops the parent fragment manager's
 * back stack.
 */
package se.soltador.app.screen.search.v2.location

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import se.soltador.app.extensions.bdViewModel
import se.soltador.app.screen.common.fragment.ComposeFragment
import se.soltador.app.screen.search.autocomplete.location.AutocompleteLocationModel
import se.soltador.design.theme.BDTheme

class AutocompleteLocationFragmentV2: ComposeFragment() {

    private val locationModel by lazy {
        // Read on first access; the fragment needs the "model" argument its starter writes, or this
        // throws.
        checkNotNull(arguments?.get("model") as AutocompleteLocationModel)
    }
    /**
     * The factory lambda reads locationModel, so the arguments are first read when this view model
     * is built.
     */
    private val viewModel by bdViewModel {
        AutocompleteLocationViewModelV2(locationModel)
    }

    override val content: @Composable () -> Unit = {
        BDTheme {
            // Keyed on parentFragmentManager, so recompositions reuse one back callback until the
            // manager changes.
            val popBackStack = remember<() -> Unit>(parentFragmentManager) { parentFragmentManager::popBackStack }
            AutocompleteLocationScreen(viewModel = viewModel, navigateBack = popBackStack)
        }
    }

    companion object
}
