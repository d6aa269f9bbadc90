/*
 * Shows the home screen. If a fragment tagged "HomeFragment" already exists, the back stack is
 * popped to its root instead of adding another copy; otherwise a new one replaces the current
 * fragment with a fade.
 */
package se.soltador.app.screen.home

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import se.soltador.app.extensions.ReplaceFragmentAnimation
import se.soltador.app.extensions.popBackStackToRoot
import se.soltador.app.extensions.replaceFragment

object HomeScreenStarter {
    fun showHome(fragmentManager: FragmentManager) {
        // This tag must match the one passed to replaceFragment below, or the existing-fragment
        // check would always miss.
        val previousHomeFragment = fragmentManager.findFragmentByTag("HomeFragment")
        if (previousHomeFragment != null) {
            fragmentManager.popBackStackToRoot()
        } else {
            fragmentManager.replaceFragment(
                newFragment = HomeFragment().apply {
                    arguments = Bundle()
                },
                tag = "HomeFragment",
                animation = ReplaceFragmentAnimation.FADE_IN_FADE_OUT,
            )
        }
    }
}
