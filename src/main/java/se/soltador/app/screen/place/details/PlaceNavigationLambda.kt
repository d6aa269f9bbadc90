/*
 * Builds a navigation model from the click argument and the source, then passes it to callback.
 * Kind 0 expects the about-tab state and an Int index, and it builds a MediaGalleryModel of the
 * state's Instagram images that opens at that index. Other kinds expect PartialPlaceDetails and an
 * AppLocation, and they build a MapPlaceModel from the place name, the mapped details and the
 * location.
 */
package se.soltador.app.screen.place.details

import se.soltador.app.common.model.AppLocation
import se.soltador.app.common.model.PartialPlaceDetails
import se.soltador.app.common.model.fromPartialPlaceDetails
import se.soltador.app.screen.mapplace.MapPlaceModel
import se.soltador.app.screen.place.mediagallery.MediaGalleryModel

// kind 0: opens the media gallery at the clicked index; any other kind: opens the map for a location.
class PlaceNavigationLambda(val callback: (Any) -> Unit, val source: Any, val kind: Int) : (Any) -> Unit {
    override fun invoke(it: Any) {
        when (kind) {
            0 -> callback(MediaGalleryModel(
                (source as PlaceAboutTabUiState).instagramImages,
                it as Int,
                true))
            else -> {
                val details = source as PartialPlaceDetails
                val location = it as AppLocation
                val analytics = details.fromPartialPlaceDetails()
                callback(
                    MapPlaceModel(
                    details.name,
                    analytics,
                    location,
                    ))
            }
        }
    }
}
