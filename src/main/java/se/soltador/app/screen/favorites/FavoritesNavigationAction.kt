/*
 * Runs one of three navigation steps for the favorites fragment as a plain no-argument function,
 * so an instance can be passed wherever a callback is expected. The step is picked by the integer
 * id given at construction, and an action can schedule a further instance of this class.
 */
package se.soltador.app.screen.favorites

import se.soltador.app.core.util.launchWhenLifecycleResumed
import se.soltador.app.feature.search.serp.SearchScreenStarter
import se.soltador.app.feature.search.shared.model.SearchScreenArgs

// Action 0 goes back, 1 opens the search screen once the fragment is resumed, any other opens it directly.
class FavoritesNavigationAction(private val fragment: FavoritesFragment, private val actionId: Int) :
    () -> Unit {
    override fun invoke() {

        with(FavoritesFragment) {
            when (actionId) {

                0 -> {
                    fragment.parentFragmentManager.popBackStack()
                }

                1 -> {
                    // Nothing opens here: a new action with id 2 is queued, and it falls into the
                    // else branch once the fragment reaches resumed.
                    fragment.launchWhenLifecycleResumed(FavoritesNavigationAction(fragment, 2))

                }

                else -> {
                    // Opens search with default arguments, reusing the fragment's parent manager
                    // and the fragment's main view model.
                    SearchScreenStarter.openSearchScreen(
                        args = SearchScreenArgs(),
                        manager = fragment.parentFragmentManager,
                        mainViewModel = fragment.mainViewModel,
                    )
                }
            }
        }
    }
}
