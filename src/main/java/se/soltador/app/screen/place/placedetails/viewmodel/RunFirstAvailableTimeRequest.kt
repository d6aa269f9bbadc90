/*
 * Suspending wrapper that returns the result of the first available time request.
 */
package se.soltador.app.screen.place.placedetails.viewmodel

internal suspend fun PlaceDetailsViewModel.runFirstAvailableTimeRequest() = makeFirstAvailableTimeRequest()
