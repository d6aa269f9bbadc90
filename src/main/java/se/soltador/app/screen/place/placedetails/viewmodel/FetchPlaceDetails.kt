/*
 * Fetches the place's details from the repository, using the view model's place id.
 */
package se.soltador.app.screen.place.placedetails.viewmodel

import se.soltador.app.retrofit.api.places.PlaceDetailsCall

internal suspend fun PlaceDetailsViewModel.fetchPlaceDetails() =
    placesRepository.getPlaceDetails(PlaceDetailsCall.Request(getPlaceId()))
