/*
 * Binds the search-results screen's navigation to the shared base destinations, passing its
 * fragment manager and main view model straight through.
 */
package se.soltador.app.screen.search.results

import androidx.fragment.app.FragmentManager

import se.soltador.app.screen.common.fragment.BaseScreenDestinations
import se.soltador.app.screen.main.MainViewModel

class SearchResultsScreenDestinations(
    fragmentManager: FragmentManager,
    mainViewModel: MainViewModel
) : BaseScreenDestinations(fragmentManager, mainViewModel)
