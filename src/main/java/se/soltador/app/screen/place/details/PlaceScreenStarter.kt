/*
 * Opens the place details screen by replacing the current fragment with a new PlaceFragment. The
 * args are stored in its arguments bundle under "model", the fragment is tagged with the place id,
 * and it slides in from the left.
 */
package se.soltador.app.screen.place.details

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import se.soltador.app.extensions.replaceFragment
import se.soltador.app.extensions.ReplaceFragmentAnimation

object PlaceScreenStarter {

    fun start(
        manager: FragmentManager,
        args: PlaceArgs,
    ) {
        manager.replaceFragment(
            newFragment = PlaceFragment().apply {
                arguments = bundleOf("model" to args)
            },
            tag = "PlaceFragment-${args.id}",
            animation = ReplaceFragmentAnimation.TRANSLATE_LEFT,
        )
    }
}
