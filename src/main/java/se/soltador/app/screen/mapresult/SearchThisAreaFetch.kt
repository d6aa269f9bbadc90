/*
 * Suspending action that fetches results inside the given bounds, or without bounds when null,
 * then writes the returned state back to the view model.
 */
package se.soltador.app.screen.mapresult

import com.google.android.gms.maps.model.LatLngBounds
import kotlinx.coroutines.CoroutineScope

internal class SearchThisAreaFetch(
    private val model: MapResultViewModel,
    private val bounds: LatLngBounds?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.setUiState(
            model.fetchResults(bounds)
        )
    }
}
