/*
 * Holds what the location autocomplete screen shows: its loading state, the location text with its
 * selection, and the matching search-term results.
 */
package se.soltador.app.screen.search.v2.location

import androidx.compose.ui.text.input.TextFieldValue
import se.soltador.app.common.core.UiState
import se.soltador.app.screen.search.v2.AutocompleteItem
import se.soltador.design.mp.components.util.LoadingState

data class AutocompleteLocationUiState(
    override val loadingState: LoadingState,
    val locationTerm: TextFieldValue,
    val locationResults: List<AutocompleteItem.SearchTerm>
): UiState
