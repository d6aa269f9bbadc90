package se.soltador.app.repository.ads

import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope
import kotlinx.coroutines.CoroutineScope

interface AdRepository {

    fun initialiseRepository(repositoriesScope: CloseableCoroutineScope)

    fun insertAd(coroutineScope: CoroutineScope, placeId: Int, bidId: Int)

    /**
     * Null when no unexpired bid is held for the place.
     */
    fun getBidId(scope: CloseableCoroutineScope, placeId: Int): Int?

}
