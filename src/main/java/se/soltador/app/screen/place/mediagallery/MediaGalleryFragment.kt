/*
 * Hosts the media gallery composable in a fragment, passing it the media, start page and Instagram
 * flag from the parcelled model. The system bars are set to light when the view is created and
 * reset when it is destroyed.
 */
package se.soltador.app.screen.place.mediagallery

import android.os.Bundle
import android.view.View

import androidx.compose.runtime.Composable

import se.soltador.app.screen.common.fragment.ComposeFragment
import se.soltador.app.screen.main.MainViewModel

class MediaGalleryFragment : ComposeFragment() {

    companion object {

    }

    private val model: MediaGalleryModel by lazy {
        // Throws if the arguments lack a model, so the fragment must be opened through the
        // starter, which puts it under this key.
        requireArguments().getParcelable<MediaGalleryModel>("model")!!
    }

    override val content: @Composable () -> Unit = {
        MediaGalleryScreen(
            mediaItems = model.media,
            startPosition = model.startPosition,
            isInstagram = model.isInstagram,
            navigateBack = { parentFragmentManager.popBackStack() },
        )
    }

    override fun onDestroyView() {
        mainViewModel.resetSystemBarsColor()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mainViewModel.systemBarsColorState.value = MainViewModel.SystemBarsColor.LIGHT
    }

}
