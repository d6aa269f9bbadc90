/*
 * Pairs a place's partial details with flags for an active campaign and new services.
 */
package se.soltador.app.screen.favorites

import se.soltador.app.common.model.PartialPlaceDetails

data class FavoriteItem(
    val place: PartialPlaceDetails,
    val hasCampaign: Boolean,
    val hasNewServices: Boolean,
)
