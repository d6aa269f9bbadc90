/*
 * Fills uiState by fetching the place named in the view model's arguments.
 */
package se.soltador.app.screen.place.v2.model

import se.soltador.app.common.core.utils.delayedResult

internal suspend fun PlaceViewModel.loadInitialUiState() {
    uiState = delayedResult(1000) {
        fetchData(args.id, args.forceRefresh)
    }
}
