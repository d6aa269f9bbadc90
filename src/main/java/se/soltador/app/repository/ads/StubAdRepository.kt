package se.soltador.app.repository.ads

import kotlinx.coroutines.CoroutineScope

/**
 * No-op AdRepository that records nothing, starts no coroutines, and always finds no bid.
 */
class StubAdRepository : AdRepository {
    override fun initialiseRepository(repositoriesScope: CoroutineScope) {}
    override fun insertAd(coroutineScope: CoroutineScope, placeId: Int, bidId: Int) {}
    override fun getBidId(scope: CoroutineScope, placeId: Int): Int? = null

}
