/*
 * Opens the search results screen as a fragment: it marks the home menu item as selected, stores
 * the arguments in a bundle and replaces the current fragment with a fade, keeping the previous
 * one on the back stack.
 */
package se.soltador.app.feature.search.serp

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import se.soltador.app.extensions.ReplaceFragmentAnimation
import se.soltador.app.extensions.replaceFragment
import se.soltador.app.feature.search.shared.model.SearchScreenArgs
import se.soltador.app.screen.main.MainViewModel
import se.soltador.design.mp.components.menu.MenuBarItem
import timber.log.Timber

object SearchScreenStarter {

    fun openSearchScreen(
        args: SearchScreenArgs,
        manager: FragmentManager,
        mainViewModel: MainViewModel
    ) {
        Timber.d("Open SearchScreen with args $args")
        // The home item is selected before the transaction, so the menu bar shows home while
        // search is displayed.
        mainViewModel.selectMenuBarItem(MenuBarItem.HOME)
        val fragment = SearchFragment()
        // The arguments live only under the bundle key "args", so whatever reads them must use the
        // same key.
        fragment.arguments = bundleOf("args" to args)
        // On the back stack, so the keyword screen that searched is popped back to for new search fields.
        manager.replaceFragment(
            newFragment = fragment,
            tag = "SearchFragment",
            animation = ReplaceFragmentAnimation.FADE_IN_FADE_OUT,
            addToBackStack = true,
        )
    }
}
