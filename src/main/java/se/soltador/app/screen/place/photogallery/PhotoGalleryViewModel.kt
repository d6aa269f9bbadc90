/*
 * Holds the gallery model, three events created lazily on first access, and the controlsVisible
 * flag. The adapter toggles this flag on taps, and the close button clears it.
 */
package se.soltador.app.screen.place.photogallery

import com.hadilq.liveevent.LiveEvent
import se.soltador.app.BokaApplication
import se.soltador.app.screen.common.viewmodel.BaseViewModel

internal class PhotoGalleryViewModel(
    application: BokaApplication,
    val model: PhotoGalleryModel
) : BaseViewModel(application) {
    val loadEvent = lazy { LiveEvent<Unit>() }
    val pageLabelEvent = lazy { LiveEvent<String>() }
    val toolbarVisibleEvent = lazy { LiveEvent<Boolean>() }
    var controlsVisible: Boolean = false
}
