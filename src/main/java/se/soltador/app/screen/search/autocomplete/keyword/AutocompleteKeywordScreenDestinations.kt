/*
 * Gives the keyword autocomplete screen the shared base navigation, passing its fragment manager
 * and main view model straight through.
 */
package se.soltador.app.screen.search.autocomplete.keyword

import androidx.fragment.app.FragmentManager
import se.soltador.app.screen.common.fragment.BaseScreenDestinations
import se.soltador.app.screen.main.MainViewModel

class AutocompleteKeywordScreenDestinations(
	manager: FragmentManager,
	model: MainViewModel,
) : BaseScreenDestinations(manager, model)
