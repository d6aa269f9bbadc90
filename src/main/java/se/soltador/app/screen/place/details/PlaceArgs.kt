package se.soltador.app.screen.place.details

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import se.soltador.app.common.model.BookingFlowStartingPoint
import se.soltador.app.common.model.BookingMonetizeStartingPoint
import se.soltador.app.common.model.Deeplink
import se.soltador.app.common.model.PartialPlaceDetails
import se.soltador.app.feature.search.shared.model.SearchParams

/**
 * Arguments of [PlaceFragment]; its [PlaceViewModel] is created from them.
 */
@Parcelize
data class PlaceArgs(
    val id: Int,
    val place: PartialPlaceDetails?,
    val startingPoint: BookingFlowStartingPoint?,
    val monetizeStartingPoint: BookingMonetizeStartingPoint?,
    val raketenId: Int?,
    val isSistaminuten: Boolean,
    val searchParams: SearchParams? = null,
    val deeplinkToOpen: Deeplink.PlaceDetailsDeeplink? = null
) : Parcelable {
    /**
     * Opens a place known only by its preview, with no booking source.
     */
    constructor(place: PartialPlaceDetails) : this(place.id, place, null, null, null, false)

    /**
     * Opens a place known only by its id; the page loads everything.
     */
    constructor(id: Int) : this(id, null, null, null, null, false)
}
