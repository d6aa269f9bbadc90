/*
 * Callable bound to an AutocompleteKeywordViewModel that requests the change-location navigation.
 * It packs the session location and the current search text into a location model, then stores
 * that model as the pending navigation in UI state.
 */
package se.soltador.app.screen.search.v2

import kotlin.jvm.internal.FunctionReferenceImpl

import se.soltador.app.common.model.toPredefinedInput
import se.soltador.app.screen.search.autocomplete.location.AutocompleteLocationModel
import se.soltador.app.screen.search.autocomplete.location.AutocompleteLocationStartFrom

internal class ChangeLocationReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : () -> Unit, FunctionReferenceImpl(arity, receiver, owner, name, signature, flags) {
    override fun invoke() {
        val viewModel = receiver as AutocompleteKeywordViewModel
        // The session location becomes the predefined input, and the typed search text is carried
        // along. AUTOCOMPLETE_KEYWORD marks where the location flow starts.
        val locationModel = AutocompleteLocationModel(
            viewModel.uiState.appSessionLocation.toPredefinedInput(),
            viewModel.uiState.searchTerm.text,
            AutocompleteLocationStartFrom.AUTOCOMPLETE_KEYWORD
        )
        // Only userDrivenNavigation changes; every other field is copied from the UI state as it
        // is now.
        viewModel.updateUiState(
            viewModel.uiState.copy(
                userDrivenNavigation = AutocompleteKeywordUserDrivenNavigation.ChangeLocation(locationModel)
            )
        )
    }
}
