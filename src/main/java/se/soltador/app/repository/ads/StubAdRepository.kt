package se.soltador.app.repository.ads

import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope
import kotlinx.coroutines.CoroutineScope

/**
 * No-op implementation: nothing is stored, and getBidId always returns null.
 */
class StubAdRepository : AdRepository {
    override fun initialiseRepository(repositoriesScope: CloseableCoroutineScope) {}
    override fun insertAd(coroutineScope: CoroutineScope, placeId: Int, bidId: Int) {}
    override fun getBidId(scope: CloseableCoroutineScope, placeId: Int): Int? = null

}
