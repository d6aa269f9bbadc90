/*
 * Opens the keyword autocomplete screen. If one is already on the back stack under its tag, it
 * returns to that screen and feeds it the new query instead of stacking a second copy.
 */
package se.soltador.app.screen.search.autocomplete.keyword

import androidx.core.os.bundleOf
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.fragment.app.FragmentManager
import se.soltador.app.extensions.replaceFragment
import se.soltador.app.screen.main.MainViewModel
import se.soltador.app.screen.search.v2.AutocompleteKeywordFragment
import se.soltador.app.screen.search.v2.AutocompleteKeywordViewModel

object AutocompleteKeywordScreenStarter {
	fun show(
		fragmentManager: FragmentManager,
		mainViewModel: MainViewModel,
		autocompleteKeywordModel: AutocompleteKeywordModel
	) {
		val currentFragment =
			fragmentManager.findFragmentByTag("AutocompleteKeywordFragment")
				as? AutocompleteKeywordFragment

		if (currentFragment != null) {
			// Reuse the fragment already on the back stack and only update its search term
			fragmentManager.popBackStack(
				"AutocompleteKeywordFragment",
				0
			)
			// A null query becomes an empty term, and the cursor goes after the last character, so
			// "cafe" gives selection 4.
			val term = autocompleteKeywordModel.query ?: ""
			val keywordViewModel: AutocompleteKeywordViewModel = currentFragment.keywordViewModel
			keywordViewModel.onSearchTermChanged(
				TextFieldValue(
					text = term,
					selection = TextRange(term.length)
				)
			)
		} else {
			mainViewModel.onScreenViewCreated()
			val fragment = AutocompleteKeywordFragment()
			fragment.arguments = bundleOf("model" to autocompleteKeywordModel)
			fragmentManager.replaceFragment(fragment, "AutocompleteKeywordFragment", null, true, false)
		}
	}
}
