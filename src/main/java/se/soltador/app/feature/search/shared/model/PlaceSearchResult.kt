/*
 * Bundles one place from a search response with its images, services, tags and associations, plus
 * optional availability, discount and introduction text. The two flags are computed once when the
 * object is constructed.
 */
package se.soltador.app.feature.search.shared.model

import se.soltador.app.common.model.Association
import se.soltador.app.common.model.PartialPlaceDetails
import se.soltador.app.common.model.ServiceOrBundle
import se.soltador.app.common.ui.composeui.Tag
import se.soltador.app.feature.search.shared.model.api.SearchResultMetadata
import se.soltador.app.screen.place.mediagallery.MediaType

data class PlaceSearchResult(
    val place: PartialPlaceDetails,
    val images: List<MediaType.ImageMedia>,
    val services: List<ServiceOrBundle>,
    val firstAvailableTime: String?,
    val metadata: SearchResultMetadata,
    val lastMinuteDiscount: Int?,
    val introduction: String?,
    val tags: List<Tag>,
    val associations: List<Association>,
) {
    /**
     * True only when the metadata's raketenId is non-null; copy() recomputes it from the new
     * metadata.
     */
    val hasMetadataId: Boolean = metadata.raketenId != null
    val hasLastMinuteDiscount: Boolean = lastMinuteDiscount != null
}
