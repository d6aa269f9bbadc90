/*
 * Callable bound to an AutocompleteKeywordViewModel that handles the search-suggestion link. It
 * logs a search-button click of link type, then requests navigation to search results for the
 * current search text.
 */
package se.soltador.app.screen.search.v2

import kotlin.jvm.internal.FunctionReferenceImpl

import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity

internal class SearchSuggestionLinkClickReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : () -> Any?, FunctionReferenceImpl(arity, receiver, owner, name, signature, flags) {
    override fun invoke() {
        // Any receiver that is not an AutocompleteKeywordViewModel makes this cast throw
        // ClassCastException.
        val viewModel = receiver as AutocompleteKeywordViewModel
        // Log start search
        viewModel.analytics.analyticsManager.logScreenEvent(
            Analytic.Event.SEARCH_BUTTON_CLICKED,
            Analytic.Screen.SEARCH_AUTOCOMPLETE,
            AnalyticEntity(Analytic.Property.SEARCH_TYPE, Analytic.Value.LINK)
        )
        // The event is logged before the request is stored. ShowSearchResults takes the search
        // text as it is in UI state at this moment.
        viewModel.setUiState(
            viewModel.getUiState().copy(
                userDrivenNavigation = AutocompleteKeywordUserDrivenNavigation.ShowSearchResults(
                    viewModel.getUiState().searchTerm.text
                )
            )
        )
    }
}
