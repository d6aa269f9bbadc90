/*
 * Pairs an optional place and its flags with optional service tab content, with lastMinuteDiscount
 * defaulting to null.
 */
package se.soltador.app.screen.place.v2.model

import se.soltador.app.common.model.PartialPlaceDetails

data class PlaceServiceUiState(
    val place: PartialPlaceDetails?,
    val isSistaMinuten: Boolean,
    val lastMinuteDiscount: Int? = null,
    val content: PlaceServiceTabContent?,
)
