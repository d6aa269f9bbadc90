/*
 * Holds the location autocomplete screen's state: regular and fallback result lists, a flag for
 * showing fallback results, an error flag and a pending navigation request.
 */
package se.soltador.app.feature.search.shared

import androidx.compose.foundation.text.input.TextFieldState
import se.soltador.app.common.core.UiState
import se.soltador.design.mp.components.util.LoadingState

data class SearchAutocompleteLocationUiState(
    val locationTerm: TextFieldState,
    val hasSelectedUserLocation: Boolean,
    val locationResults: List<SearchAutocompleteLocationResultPresentable>,
    val fallbackResults: List<SearchAutocompleteLocationResultPresentable>,
    val showFallbackResults: Boolean,
    val userNavigation: SearchAutocompleteLocationUserDrivenNavigation?,
    override val loadingState: LoadingState,
    val error: Boolean,
) : UiState {

    /**
     * Builds the initial loading state. showFallbackResults is read from the field only once, so
     * text "Sto" gives true and blank or whitespace-only text gives false.
     */
    constructor(locationTerm: TextFieldState, hasSelectedUserLocation: Boolean) : this(
        locationTerm = locationTerm,
        hasSelectedUserLocation = hasSelectedUserLocation,
        locationResults = emptyList(),
        fallbackResults = emptyList(),
        showFallbackResults = locationTerm.text.isNotBlank(),
        userNavigation = null,
        loadingState = LoadingState.LOADING,
        error = false
    )
}
