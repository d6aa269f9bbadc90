/*
 * Bundles the keyword autocomplete screen's state into one immutable value, with a nullable field
 * for a navigation the user triggered and the screen has not yet acted on.
 */
package se.soltador.app.feature.search.shared

import androidx.compose.foundation.text.input.TextFieldState
import se.soltador.app.common.core.UiState
import se.soltador.app.screen.search.autocomplete.keyword.model.AutocompleteItem
import se.soltador.design.mp.components.util.LoadingState

/**
 * Every default describes the first frame: loading, an empty editable query and no popular, recent
 * or autocomplete lists.
 */
data class SearchAutocompleteKeywordUiState(
    override val loadingState: LoadingState = LoadingState.LOADING,
    val searchTerm: TextFieldState = TextFieldState(),
    val popularSearchTerms: List<String> = emptyList(),
    val recentSearchTerms: List<String> = emptyList(),
    val autocompleteResults: List<AutocompleteItem> = emptyList(),
    val userDrivenNavigation: SearchAutocompleteKeywordUserDrivenNavigation? = null
) : UiState
