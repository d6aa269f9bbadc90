/*
 * Adapts the search model's changeFilters to a one-argument callback and passes the filter map
 * through unchanged.
 */
package se.soltador.app.feature.search.shared

import se.soltador.app.feature.search.shared.model.SearchFilterMode

internal class MapResultChangeFiltersAction(
    private val viewModel: SearchViewModel
) : (Map<SearchFilterMode, Boolean>) -> Unit {
    override fun invoke(filters: Map<SearchFilterMode, Boolean>) {
        viewModel.changeFilters(filters)
    }
}
