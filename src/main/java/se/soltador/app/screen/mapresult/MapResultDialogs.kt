/*
 * Closed set of dialogs that MapResultUiState can hold in dialogToShow, which is null when no
 * dialog is open; each variant carries only its dialog's data.
 */
package se.soltador.app.screen.mapresult

import se.soltador.app.feature.search.shared.model.PlaceSearchResult
import se.soltador.app.feature.search.shared.model.SearchFilterMode

internal sealed interface MapResultDialogs {

    data object LocationSettingsDialog : MapResultDialogs

    data class ChangeFilterDialog(
        val filters: Map<SearchFilterMode, Boolean>
    ) : MapResultDialogs

    data class MultipleResultsInSameLocationDialog(
        val results: List<PlaceSearchResult>
    ) : MapResultDialogs

}
