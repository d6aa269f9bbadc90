/*
 * Turns home screen navigation requests into screen launches, using the fragment manager and main
 * view model handed to BaseScreenDestinations. HomeFragment creates it in onAttach and calls it
 * from the observers it registers in onCreate.
 */
package se.soltador.app.screen.home

import androidx.fragment.app.FragmentManager
import se.soltador.app.feature.search.serp.SearchScreenStarter
import se.soltador.app.feature.search.shared.SearchContext
import se.soltador.app.feature.search.shared.model.SearchScreenArgs
import se.soltador.app.screen.common.fragment.BaseScreenDestinations
import se.soltador.app.screen.main.MainViewModel
import se.soltador.app.screen.place.details.PlaceArgs
import se.soltador.app.screen.place.details.PlaceScreenStarter
import se.soltador.app.screen.search.autocomplete.keyword.AutocompleteKeywordModel
import se.soltador.app.screen.search.autocomplete.keyword.AutocompleteKeywordScreenStarter
import se.soltador.app.screen.search.results.SearchResultsModel
import se.soltador.design.mp.components.menu.MenuBarItem

class HomeScreenDestinations(
    fragmentManager: FragmentManager,
    mainViewModel: MainViewModel
) : BaseScreenDestinations(fragmentManager, mainViewModel) {

    fun openSearchResults(searchResultsModel: SearchResultsModel) {
        // Only the query is carried over, and the search context is always HOME_PAGE_CATEGORY,
        // whether the call comes from a category click or from navigateToSearchResult.
        val searchScreenArgs = SearchScreenArgs(
            query = searchResultsModel.query,
            searchContext = SearchContext.HOME_PAGE_CATEGORY
        )

        SearchScreenStarter.openSearchScreen(searchScreenArgs, fragmentManager, mainViewModel)
    }

    fun openAutocompleteKeyword(model: AutocompleteKeywordModel) {
        AutocompleteKeywordScreenStarter.show(fragmentManager, mainViewModel, model)
    }

    fun openPlaceDetails(args: PlaceArgs) {
        PlaceScreenStarter.start(fragmentManager, args)
    }

    /**
     * The last-minute category is the Deals tab.
     */
    fun openCategory() {
        // Switches the main menu to the DEALS tab instead of opening a screen; this runs when
        // lazyCategoryClickEvent fires.
        mainViewModel.onMainMenuItemClick(MenuBarItem.DEALS)
    }
}
