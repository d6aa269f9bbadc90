/*
 * A single Function1 serves as several home-screen callbacks, with handlerType choosing what
 * happens to the argument. Types 0 to 2 navigate through the fragment's screenDestinations, type 3
 * opens a URL in a custom tab, and any other value switches the menu bar to DEALS. Each branch
 * casts p1 with an unchecked "as", so passing the wrong type throws ClassCastException.
 */
package se.soltador.app.screen.home

import se.soltador.app.feature.search.serp.SearchScreenStarter
import se.soltador.app.feature.search.shared.SearchContext
import se.soltador.app.feature.search.shared.model.SearchScreenArgs
import se.soltador.app.screen.place.details.PlaceArgs
import se.soltador.app.screen.place.details.PlaceScreenStarter
import se.soltador.app.screen.search.autocomplete.keyword.AutocompleteKeywordModel
import se.soltador.app.screen.search.results.SearchResultsModel
import se.soltador.app.utils.CustomTabUtils
import se.soltador.design.mp.components.menu.MenuBarItem

class HomeFragmentHandler(
    private val fragment: HomeFragment,
    private val handlerType: Int,
) : Function1<Any?, Unit> {

    /**
     * p1 must match the type expected by the selected branch; the else branch ignores it.
     */
    override operator fun invoke(p1: Any?) {
        when (handlerType) {
            0 -> {
                fragment.screenDestinations.toSearchResults(p1 as SearchResultsModel)
            }
            1 -> {
                val destinations = fragment.screenDestinations
                val model = p1 as AutocompleteKeywordModel
                // Only the keyword is taken from the model, and the search context is always
                // NAVIGATION.
                SearchScreenStarter.start(
                    SearchScreenArgs(keyword = model.keyword, searchContext = SearchContext.NAVIGATION),
                    destinations.fragmentManager,
                    destinations.mainViewModel,
                )
            }
            2 -> {
                val destinations = fragment.screenDestinations
                PlaceScreenStarter.start(destinations.fragmentManager, p1 as PlaceArgs)
            }
            3 -> {
                // requireContext throws IllegalStateException if the fragment is not attached when
                // this runs.
                CustomTabUtils.openUrlWithDefaultAnimation(
                    fragment.requireContext(),
                    url = p1 as String
                )
            }
            else -> {
                // Any handlerType outside 0 to 3, including negative values, ends up here.
                fragment.mainViewModel.selectMenuBarItem(MenuBarItem.DEALS)
            }
        }
    }
}
