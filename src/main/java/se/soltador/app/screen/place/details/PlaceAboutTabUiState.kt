/*
 * Bundles the data the about tab of a place page shows into one immutable value.
 */
package se.soltador.app.screen.place.details

import se.soltador.app.common.model.Association
import se.soltador.app.common.model.PartialPlaceDetails
import se.soltador.app.common.model.PlaceDetailsAbout
import se.soltador.app.common.model.PlaceDetailsContact
import se.soltador.app.screen.place.details.model.CompanyOutboundLink
import se.soltador.app.screen.place.mediagallery.MediaType

/**
 * Every field defaults to null or an empty list, so PlaceAboutTabUiState() is the empty state and
 * copy() fills in fields one at a time.
 */
data class PlaceAboutTabUiState(
    val about: PlaceDetailsAbout? = null,
    val description: String? = null,
    val assocations: List<Association> = emptyList(),
    val placeImages: List<MediaType.ImageMedia> = emptyList(),
    val instagramImages: List<MediaType> = emptyList(),
    val links: List<CompanyOutboundLink> = emptyList(),
    val contact: PlaceDetailsContact? = null,
    val relatedPlaces: List<PartialPlaceDetails> = emptyList()
)
