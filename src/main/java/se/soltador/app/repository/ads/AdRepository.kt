/*
 * Contract for recording and looking up a bid id per place id, with each call given the scope its
 * background work runs in.
 */
package se.soltador.app.repository.ads

import kotlinx.coroutines.CoroutineScope

interface AdRepository {

    fun initialiseRepository(repositoriesScope: CoroutineScope)

    fun insertAd(coroutineScope: CoroutineScope, placeId: Int, bidId: Int)

    fun getBidId(scope: CoroutineScope, placeId: Int): Int?

}
