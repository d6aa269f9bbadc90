/*
 * Hosts the keyword autocomplete screen in a fragment. It builds the screen's view model from the
 * model passed in the arguments, and sends each navigation callback to a handler here. A second
 * view model drives a time filter dialog: the date-picker callback opens its time panel, and the
 * dialog is composed next to the screen only while that view model's state says the panel is
 * visible. All navigation goes through the parent fragment manager, either opening search results,
 * place details or the location dialog, or popping its back stack to close.
 */
package se.soltador.app.screen.search.v2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import se.soltador.app.BokaApplication
import se.soltador.app.DependencyProvider
import se.soltador.app.extensions.bdViewModel
import se.soltador.app.extensions.getParcelableCompat
import se.soltador.app.feature.search.serp.SearchScreenStarter
import se.soltador.app.feature.search.shared.SearchContext
import se.soltador.app.feature.search.shared.model.SearchScreenArgs
import se.soltador.app.screen.common.fragment.ComposeFragment
import se.soltador.app.screen.place.details.PlaceArgs
import se.soltador.app.screen.place.details.PlaceScreenStarter
import se.soltador.app.screen.search.autocomplete.keyword.AutocompleteKeywordModel
import se.soltador.app.screen.search.autocomplete.location.AutocompleteLocationModel
import se.soltador.app.screen.search.autocomplete.location.AutocompleteLocationScreenStarter
import se.soltador.app.screen.search.filter.SearchResultFilterViewModel
import se.soltador.app.screen.search.filter.SearchResultTimeFilterDialog
import se.soltador.design.theme.BDTheme

class AutocompleteKeywordFragment : ComposeFragment() {

    /**
     * Lazy because requireArguments() throws until arguments are attached, so it can't be read at
     * construction. The starter puts the model under "model".
     */
    private val model by lazy {
        requireNotNull(requireArguments().getParcelableCompat("model", AutocompleteKeywordModel::class.java))
    }

    /**
     * Holds the time filter state. The screen only calls showTimePanel on it, and its uiState
     * decides whether the dialog below is composed.
     */
    private val searchFilterViewModel by bdViewModel {
        SearchResultFilterViewModel(BokaApplication.instance)
    }

    /**
     * Unlike the other view model, this one is public. Its factory reads the lazy argument model,
     * and the string resolver it passes uses the application context rather than the fragment.
     */
    val keywordViewModel by bdViewModel {
        AutocompleteKeywordViewModel(
            model = model,
            // Resolves a string resource with format arguments.
            resolveString = { resId, args ->
                DependencyProvider.provideApplicationContext().getString(resId, *args)
            },
        )
    }

    override val content: @Composable () -> Unit = {
        BDTheme {
            AutocompleteKeywordScreen(
                viewModel = keywordViewModel,
                navigateToDatePicker = searchFilterViewModel::showTimePanel,
                navigateToSearchResults = ::onNavigateToAllResults,
                navigateToPlaceDetails = ::onNavigateToPlace,
                navigateToLocationDialog = ::onNavigateToLocation,
                navigateBack = ::onClose,
            )

            // Collected with the lifecycle, so updates stop while the fragment is below STARTED.
            // Each new state recomposes this block and re-checks the visibility flag.
            val searchFilterUiState by searchFilterViewModel.uiState.collectAsStateWithLifecycle()

            // Every dialog callback goes back to the filter view model, so the dialog closes only
            // when that view model's state changes.
            if (searchFilterUiState.isTimeVisible) {
                SearchResultTimeFilterDialog(
                    uiState = searchFilterUiState,
                    onMainButtonClicked = searchFilterViewModel::applyTimeFilter,
                    onTimeOfDayValueChanged = searchFilterViewModel::selectTimeSlot,
                    onDateValueChanged = searchFilterViewModel::selectTimeDate,
                    onDismiss = searchFilterViewModel::dismissPanels,
                )
            }
        }
    }

    /**
     * The typed or picked term runs a search from the autocomplete.
     */
    private fun onNavigateToAllResults(searchTerm: String) {
        // Passes on the model's isSistaMinuten flag so the results open in the same mode as the
        // autocomplete. The context tags the search as started from autocomplete.
        SearchScreenStarter.openSearchScreen(
            SearchScreenArgs(
                query = searchTerm,
                searchContext = SearchContext.SEARCH_AUTOCOMPLETE,
                isSistaMinuten = model.isSistaMinuten,
            ),
            parentFragmentManager,
            mainViewModel,
        )
    }

    private fun onNavigateToPlace(args: PlaceArgs) {
        PlaceScreenStarter.start(parentFragmentManager, args)
    }

    /**
     * A null location model from the screen is ignored, so no dialog opens in that case.
     */
    private fun onNavigateToLocation(locationModel: AutocompleteLocationModel?) {
        locationModel?.let {
            AutocompleteLocationScreenStarter.show(parentFragmentManager, mainViewModel, it)
        }
    }

    /**
     * Pops the newest back-stack entry of the parent fragment manager, the same manager the other
     * handlers use.
     */
    private fun onClose() {
        parentFragmentManager.popBackStack()
    }

    companion object
}
