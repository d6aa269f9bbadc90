/*
 * Opens the location autocomplete screen as a new back-stack entry. A stored preference picks the
 * V2 fragment or the older one, and the screen slides in when it is opened from keyword
 * autocomplete.
 */
package se.soltador.app.screen.search.autocomplete.location

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import se.soltador.app.DependencyProvider
import se.soltador.app.extensions.ReplaceFragmentAnimation
import se.soltador.app.extensions.replaceFragment
import se.soltador.app.screen.main.MainViewModel
import se.soltador.app.screen.search.v2.location.AutocompleteLocationFragmentV2

object AutocompleteLocationScreenStarter {
	fun show(
		fragmentManager: FragmentManager,
		mainViewModel: MainViewModel,
		autocompleteLocationModel: AutocompleteLocationModel
	) {
		val preferenceManager = DependencyProvider.providePreferenceManager()

		// Each variant reads its arguments under a different key: "model" for V2, and for the
		// older fragment the key its onAttach reads.
		val fragment: Fragment = if (preferenceManager.isSearchV2Enabled()) {
			AutocompleteLocationFragmentV2().apply {
				arguments = bundleOf(
					"model" to autocompleteLocationModel
				)
			}
		} else {
			AutocompleteLocationFragment().apply {
				arguments = Bundle().apply {
					putParcelable("AUTOCOMPLETE_LOCATION_MODEL", autocompleteLocationModel)
				}
			}
		}

		mainViewModel.onScreenViewCreated()
		// Both variants share one tag, so a tag lookup finds whichever one is shown.
		fragmentManager.replaceFragment(
			newFragment = fragment,
			tag = "AutocompleteLocationFragment",
			animation = when (autocompleteLocationModel.startFrom) {
				AutocompleteLocationStartFrom.AUTOCOMPLETE_KEYWORD -> ReplaceFragmentAnimation.TRANSLATE_LEFT
				else -> null
			},
			addToBackStack = true
		)
	}
}
