/*
 * Opens the place screen by replacing the current fragment in the given FragmentManager with a new
 * PlaceFragment that carries the place arguments under the "model" key.
 */
package se.soltador.app.screen.place.v2

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import se.soltador.app.extensions.ReplaceFragmentAnimation
import se.soltador.app.extensions.replaceFragment
import timber.log.Timber

object PlaceScreenStarter {

    fun showPlaceFragment(fragmentManager: FragmentManager, args: PlaceArgs) {
        Timber.i("${args}")

        PlaceFragment().apply {
            arguments = bundleOf("model" to args)
            fragmentManager.replaceFragment(
                this,
                "PlaceFragment-${args.placeId}",
                replaceFragmentAnimation = ReplaceFragmentAnimation.TRANSLATE_LEFT,
            )
        }
    }
}
