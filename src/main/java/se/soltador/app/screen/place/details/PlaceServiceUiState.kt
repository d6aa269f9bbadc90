/*
 * Holds what the service tab renders: the place, the isSistaMinuten flag, an optional
 * lastMinuteDiscount and nullable tab content.
 */
package se.soltador.app.screen.place.details

import se.soltador.app.common.model.PartialPlaceDetails

data class PlaceServiceUiState(
    val place: PartialPlaceDetails?,
    val isSistaMinuten: Boolean,
    val lastMinuteDiscount: Int? = null,
    val content: PlaceServiceTabContent?,
)
