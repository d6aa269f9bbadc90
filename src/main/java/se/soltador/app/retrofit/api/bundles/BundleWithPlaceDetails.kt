/*
 * Pairs a bundle booking preview with the details of its place.
 */
package se.soltador.app.retrofit.api.bundles

import se.soltador.app.common.model.PlaceDetails

data class BundleWithPlaceDetails(
    val bundle: BundleBookingPreview,
    val place: PlaceDetails
)
