/*
 * A no-argument callback whose behaviour depends on mode. Mode 0 defers mode 1 until the
 * HomeFragment is resumed. Mode 1 swaps in RenneNorFragment through the parent fragment manager,
 * using an upward translate animation. Any other mode returns whether the first visible list item
 * has the key "searchHeader".
 */
package se.soltador.app.screen.home

import androidx.compose.foundation.lazy.LazyListState
import se.soltador.app.core.util.launchWhenLifecycleResumed
import se.soltador.app.extensions.ReplaceFragmentAnimation
import se.soltador.app.extensions.replaceFragment
import se.soltador.app.screen.rennenor.RenneNorFragment

class HomeFragmentCallback(val mode: Int, val target: Any) : () -> Any {

    override fun invoke(): Any {
        when (mode) {
            0 -> {
                val fragment = target as HomeFragment
                // The deferred work is a fresh mode 1 instance on the same fragment, so the
                // replacement runs only once the lifecycle reaches resumed.
                fragment.launchWhenLifecycleResumed { HomeFragmentCallback(1, fragment).invoke() }
                return Unit
            }

            1 -> {
                val fragment = target as HomeFragment
                val fragmentManager = fragment.parentFragmentManager
                fragmentManager.replaceFragment(
                    RenneNorFragment(),
                    "RenneNorFragment",
                    ReplaceFragmentAnimation.TRANSLATE_UP
                )
                return Unit
            }

            else -> {
                val firstVisibleItem = (target as LazyListState).layoutInfo.visibleItemsInfo.firstOrNull()
                // An empty visible list gives a null key, so the result is false.
                return firstVisibleItem?.key == "searchHeader"
            }
        }
    }
}
