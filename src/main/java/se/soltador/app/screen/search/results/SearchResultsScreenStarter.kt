/*
 * Opens the search-results screen by packing the model into a fresh fragment's arguments and
 * adding that fragment under a fixed tag with a back-stack entry.
 */
package se.soltador.app.screen.search.results

import android.os.Bundle
import androidx.fragment.app.FragmentManager

import se.soltador.app.extensions.addFragment

object SearchResultsScreenStarter {

    fun start(
        fragmentManager: FragmentManager,
        searchResultsModel: SearchResultsModel
    ) {
        val fragment = SearchResultsFragment()
        fragment.arguments = Bundle().apply {
            // Whoever reads the model back from the arguments must use this same key.
            putParcelable("SEARCH_RESULTS_MODEL", searchResultsModel)
        }

        fragmentManager.addFragment(
            fragment = fragment,
            tag = "SearchResultsFragment",
            isAddToBackStack = true
        )
    }

}
