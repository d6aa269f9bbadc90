/*
 * Hosts the deals search screen as a compose fragment. It owns a SearchViewModel set up for the
 * sista minuten search and passes it to DealsScreenContentEntry. It also tracks whether the
 * current navigation destination is a search route, and shouldUseTransition answers from that
 * flag.
 */
package se.soltador.app.feature.search.deals

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import se.soltador.app.feature.search.shared.SearchNavigationRoutes
import se.soltador.app.feature.search.shared.SearchViewModel
import se.soltador.app.feature.search.shared.model.SearchScreenArgs
import se.soltador.app.screen.common.fragment.ComposeFragment

class DealsFragment : ComposeFragment() {

    companion object

    /**
     * The initializer runs only when the fragment's view-model store holds no SearchViewModel yet,
     * so the empty query and the isSistaMinuten flag apply at first creation and are kept when the
     * fragment is recreated.
     */
    private val viewModel by viewModels<SearchViewModel> {
        viewModelFactory {
            initializer {
                SearchViewModel(
                    args = SearchScreenArgs(
                        query = "",
                        isSistaMinuten = true,
                    )
                )
            }
        }
    }

    // True while the current destination is one of the search routes.
    var isTopLevelDestination = true

    /**
     * Returns false once navigation reaches a destination whose route is outside
     * [SearchNavigationRoutes.routes].
     */
    override fun shouldUseTransition(): Boolean = isTopLevelDestination

    /**
     * Every destination change rewrites the flag, so going back to a search route turns
     * transitions on again; location settings use action 2, which opens the app settings once the
     * lifecycle is resumed.
     */
    override val content: @Composable () -> Unit = {
        DealsScreenContentEntry(
            viewModel = viewModel,
            onNavigationDestinationChanged = {
                isTopLevelDestination = it.route in SearchNavigationRoutes.routes
            },
            openLocationSettings = DealsFragmentAction(2, this),
        )
    }
}
