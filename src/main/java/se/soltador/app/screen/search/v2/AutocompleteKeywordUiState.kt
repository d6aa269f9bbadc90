/*
 * Immutable screen state for keyword search: the chosen location and optional time filter, loading
 * state, the edited text with its cursor and selection, the suggestion lists and an optional
 * navigation request.
 */
package se.soltador.app.screen.search.v2

import androidx.compose.ui.text.input.TextFieldValue
import se.soltador.app.common.core.UiState
import se.soltador.app.common.model.AppSessionLocation
import se.soltador.app.common.model.SearchFilter
import se.soltador.design.mp.components.util.LoadingState

/**
 * As a data class, equals compares all fields, so any changed list or term makes a distinct state.
 */
data class AutocompleteKeywordUiState(
    val selectedLocation: AppSessionLocation,
    val selectedTimeFilter: SearchFilter.SearchTimeFilter?,

    override val loadingState: LoadingState,

    val searchTerm: TextFieldValue,
    val previousSearchTerms: List<String>,
    val popularSearchTerms: List<String>,
    val autocompleteResults: List<AutocompleteItem>,
    val quickSelectionTitle: String?,

    val userDrivenNavigation: AutocompleteKeywordUserDrivenNavigation?,
) : UiState
