package se.soltador.app.feature.search.serp

import androidx.compose.runtime.Composable
import se.soltador.app.extensions.bdViewModel
import se.soltador.app.feature.search.shared.SearchViewModel
import se.soltador.app.feature.search.shared.model.SearchScreenArgs
import se.soltador.app.screen.common.fragment.ComposeFragment

class SearchFragment : ComposeFragment() {

    /**
     * Args are resolved on first use rather than during construction, and only once.
     */
    private val argsLazy: Lazy<SearchScreenArgs> = lazy { getArgs() }
    private val viewModel by bdViewModel { SearchViewModel(argsLazy.value) }

    override val keepState: Boolean = true

    override val content: @Composable () -> Unit = {
        SearchScreen(viewModel = viewModel)
    }

    companion object
}
