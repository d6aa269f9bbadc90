/*
 * Opens the gallery by replacing the current fragment with a MediaGalleryFragment whose arguments
 * hold the model under the "model" key that the fragment reads. The transaction is tagged with the
 * fragment's simple class name and uses a fade-in, fade-out animation.
 */
package se.soltador.app.screen.place.mediagallery

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager

import se.soltador.app.extensions.ReplaceFragmentAnimation
import se.soltador.app.extensions.replaceFragment

object MediaGalleryScreenStarter {

    fun show(fragmentManager: FragmentManager, mediaGalleryModel: se.soltador.app.screen.place.mediagallery.MediaGalleryModel) = fragmentManager.replaceFragment(
        newFragment = MediaGalleryFragment().apply {
            arguments = bundleOf("model" to mediaGalleryModel)
        },
        tag = MediaGalleryFragment::class.java.simpleName,
        animation = ReplaceFragmentAnimation.FADE_IN_FADE_OUT
    )
}
