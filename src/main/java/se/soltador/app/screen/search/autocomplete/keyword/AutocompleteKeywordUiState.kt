/*
 * Holds an immutable snapshot of the keyword autocomplete screen: the chosen location, an optional
 * time filter, the loading state and the editable search text. It also carries the previous and
 * popular terms, the autocomplete hits, an optional quick-selection title, and a pending
 * navigation that is null when there is none.
 */
package se.soltador.app.screen.search.autocomplete.keyword

import androidx.compose.foundation.text.input.TextFieldState
import se.soltador.app.common.core.UiState
import se.soltador.app.common.model.AppSessionLocation
import se.soltador.app.common.model.SearchFilter
import se.soltador.app.screen.search.autocomplete.keyword.model.AutocompleteItem
import se.soltador.design.mp.components.util.LoadingState

/**
 * searchTerm is a TextFieldState, which is a mutable holder. Because copy() is shallow, every
 * copied state shares the same text instance.
 */
data class AutocompleteKeywordUiState(
    val selectedLocation: AppSessionLocation,
    val selectedTimeFilter: SearchFilter.SearchTimeFilter?,
    override val loadingState: LoadingState,
    val searchTerm: TextFieldState,
    val previousSearchTerms: List<String>,
    val popularSearchTerms: List<String>,
    val autocompleteResults: List<AutocompleteItem>,
    val quickSelectionTitle: String?,
    val userDrivenNavigation: AutocompleteKeywordUserDrivenNavigation?,
) : UiState
