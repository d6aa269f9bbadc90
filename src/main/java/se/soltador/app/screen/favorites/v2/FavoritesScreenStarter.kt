/*
 * Builds a FavoritesFragment with the modal flag in its arguments and adds it to the back stack.
 * Animation follows the main view model's navigation state.
 */
package se.soltador.app.screen.favorites.v2

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import se.soltador.app.extensions.addFragment
import se.soltador.app.screen.main.MainViewModel

object FavoritesScreenStarter {

    fun startFavorites(
        fragmentManager: FragmentManager,
        mainViewModel: MainViewModel,
        openedInModal: Boolean
    ) {
        fragmentManager.addFragment(
            FavoritesFragment().apply {
                // The key must match the one FavoritesFragment reads, or the flag falls back to
                // false.
                arguments = Bundle().apply { this.putBoolean("openedInModal", openedInModal) }
            },
            "FavoritesFragment",
            addToBackStack = true,
            withAnimation = !mainViewModel.navigationState.isAnimationDisabled()
        )
    }
}
