/*
 * Opens the map screen by putting the model into the fragment's arguments, then replacing the
 * current fragment with an upward slide.
 */
package se.soltador.app.screen.mapplace

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import se.soltador.app.extensions.ReplaceFragmentAnimation
import se.soltador.app.extensions.replaceFragment

object MapPlaceScreenStarter {
    fun start(fragmentManager: FragmentManager, model: MapPlaceModel) {
        val fragment = MapPlaceFragment().apply {
            arguments = Bundle().apply {
                // This key must match the one MapPlaceFragment reads in onAttach, or its view
                // model gets no model.
                putParcelable("MAP_PLACE_MODEL", model)
            }
        }
        // The tag is the fragment's simple class name, "MapPlaceFragment".
        fragmentManager.replaceFragment(
            fragment,
            tag = MapPlaceFragment::class.java.simpleName,
            animation = ReplaceFragmentAnimation.TRANSLATE_UP,
        )
    }
}
