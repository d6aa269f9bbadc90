package se.soltador.app.feature.search.shared

import se.soltador.app.common.model.Association
import se.soltador.app.common.model.PartialPlaceDetails

/**
 * Common type for dialogs shown from search. Each implementation carries the data needed to render
 * it.
 */
interface SearchDialogs {
    /**
     * Dialog for choosing one of the associations of a place.
     *
     * @param placeDetails the partial details of the place.
     * @param associations list of [Association] of the place.
     */
    data class AssociationDialog(
        val placeDetails: PartialPlaceDetails,
        val associations: List<Association>,
    ) : SearchDialogs
}
