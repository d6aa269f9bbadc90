package se.soltador.app.feature.search.serp

import android.net.Uri
import androidx.compose.runtime.Composable
import se.soltador.app.common.model.BookingFlowStartingPoint
import se.soltador.app.common.model.BookingMonetizeStartingPoint
import se.soltador.app.extensions.bdViewModel
import se.soltador.app.extensions.getParcelableCompat
import se.soltador.app.feature.search.shared.SearchViewModel
import se.soltador.app.feature.search.shared.model.SearchScreenArgs
import se.soltador.app.screen.common.fragment.ComposeFragment
import se.soltador.app.screen.place.details.PlaceArgs

class SearchFragment : ComposeFragment() {

    /**
     * Args are resolved on first use rather than during construction, and only once.
     */
    private val argsLazy: Lazy<SearchScreenArgs> = lazy { getArgs() }
    private val viewModel by bdViewModel { SearchViewModel(argsLazy.value) }

    var keepState: Boolean = true

    override val content: @Composable () -> Unit = {
        SearchScreen(
            model = viewModel,
            openFilterDialog = {},
            openSortDialog = {},
            navigateToSearchFields = {},
            navigateToPlacePage = { result ->
                mainViewModel.openedPlaceEvent.value = PlaceArgs(
                    id = result.place.id,
                    place = result.place,
                    startingPoint = BookingFlowStartingPoint.SearchResults,
                    monetizeStartingPoint = BookingMonetizeStartingPoint.SearchResult(
                        viewModel.uiState.searchParams.searchTerm.orEmpty()
                    ),
                    raketenId = result.metadata.raketenId,
                    isSistaminuten = false,
                    searchParams = viewModel.uiState.searchParams,
                )
            },
            openUrl = { mainViewModel.openUrl(Uri.parse(it)) },
            navigateToBookingFlow = {},
            navigateToMapResult = {},
            navigateBack = { parentFragmentManager.popBackStack() },
            openAskToLoginDialog = {},
        )
    }

    /** SearchScreenStarter puts the args under "args". */
    private fun getArgs(): SearchScreenArgs =
        requireArguments().getParcelableCompat("args", SearchScreenArgs::class.java)!!

    companion object
}
