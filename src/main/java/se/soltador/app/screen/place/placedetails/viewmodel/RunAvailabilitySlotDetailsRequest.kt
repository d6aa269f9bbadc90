/*
 * Suspending wrapper that runs the availability slot details request.
 */
package se.soltador.app.screen.place.placedetails.viewmodel

internal suspend fun PlaceDetailsViewModel.runAvailabilitySlotDetailsRequest() {
    makeAvailabilitySlotDetailsRequest()
}
