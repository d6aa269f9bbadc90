/*
 * Maps an integer code to one of three actions on a MediaGalleryFragment, so that a single
 * callable type can serve as several zero-argument callbacks. Code 1 defers code 2 until the
 * lifecycle is resumed, so the back-stack pop only runs in a resumed state.
 */
package se.soltador.app.screen.place.mediagallery

import se.soltador.app.core.util.launchWhenLifecycleResumed
import se.soltador.app.extensions.getParcelableCompat

// 0 reads the gallery model from the arguments, 1 schedules closing the gallery, any other value closes it.
internal class MediaGalleryFragmentLambda(
    val fragment: MediaGalleryFragment,
    val action: Int,
) : () -> Any {
    override fun invoke(): Any {
        when (action) {
            // The !! throws if the arguments hold no parcel under "model".
            0 ->
                return fragment.requireArguments().getParcelableCompat("model", MediaGalleryModel::class.java)!!
            1 -> {
                fragment.launchWhenLifecycleResumed {
                    // Code 2 reaches the else branch, so this deferred call pops the back stack.
                    MediaGalleryFragmentLambda(fragment, 2).invoke()
                }
                return Unit
            }
            else -> {
                fragment.parentFragmentManager.popBackStack()
                return Unit
            }
        }
    }
}
