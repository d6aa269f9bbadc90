/*
 * Holds the location autocomplete screen state: the editable location text, primary and fallback
 * result lists with a flag for showing fallbacks, an optional navigation request, an error flag
 * and the loading state that UiState requires.
 */
package se.soltador.app.screen.search.autocomplete.location

import androidx.compose.foundation.text.input.TextFieldState

import se.soltador.app.common.core.UiState
import se.soltador.design.mp.components.util.LoadingState

data class AutocompleteLocationUiState(
    val locationTerm: TextFieldState,
    val locationResults: List<AutocompleteLocationResultPresentable>,
    val fallbackResults: List<AutocompleteLocationResultPresentable>,
    val showFallbackResults: Boolean,
    val userNavigation: AutocompleteLocationUserDrivenNavigation?,
    override val loadingState: LoadingState,
    val error: Boolean,
) : UiState
