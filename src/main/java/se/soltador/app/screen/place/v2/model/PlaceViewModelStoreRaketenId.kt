/*
 * Passes the place id and raketenId to raketenIdStore in the given scope.
 */
package se.soltador.app.screen.place.v2.model

import kotlinx.coroutines.CoroutineScope

internal fun PlaceViewModel.storeRaketenId(scope: CoroutineScope, placeId: Int, raketenId: Int) {
    raketenIdStore.store(scope, placeId, raketenId)
}
