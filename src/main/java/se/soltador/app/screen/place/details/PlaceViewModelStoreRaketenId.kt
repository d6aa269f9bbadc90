/*
 * Hands the place id and bid id to the ad repository, with the given scope.
 */
package se.soltador.app.screen.place.details

import kotlinx.coroutines.CoroutineScope

suspend fun PlaceViewModel.storeRaketenId(scope: CoroutineScope, raketenId: Int, placeId: Int) {
    adRepository.insertAd(scope, placeId = placeId, bidId = raketenId)
}
