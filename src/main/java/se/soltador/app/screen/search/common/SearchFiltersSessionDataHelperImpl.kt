/*
 * Keeps the search filter state and the place previews for the session in two StateFlows. Callers
 * read these flows, and only this class writes to them. updateFilterState rebuilds the incoming
 * state so that every pending selection matches what was last applied, then publishes it.
 * setPlacePreviews replaces the whole preview list at once.
 */
package se.soltador.app.screen.search.common

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import se.soltador.app.DependencyProvider
import se.soltador.app.common.model.PlacePreview
import se.soltador.app.repository.appsession.AppSessionRepository
import se.soltador.app.screen.search.filter.SearchResultFilterState

class SearchFiltersSessionDataHelperImpl : SearchFiltersSessionDataHelper {

    /**
     * Fetched once from DependencyProvider when the helper is constructed.
     */
    private val repository: AppSessionRepository = DependencyProvider.appSessionRepository

    /**
     * Starts from a default SearchResultFilterState. filterState exposes this same flow as
     * read-only, so outside code can observe it but cannot assign to it.
     */
    private val mutableFilterState = MutableStateFlow(SearchResultFilterState())
    override val filterState: StateFlow<SearchResultFilterState> = mutableFilterState

    /**
     * Starts empty, so collectors get an empty list before setPlacePreviews is first called.
     */
    private val mutablePlacePreviews = MutableStateFlow<List<PlacePreview>>(emptyList())
    override val placePreviews: StateFlow<List<PlacePreview>> = mutablePlacePreviews

    override fun updateFilterState(searchResultFilterState: SearchResultFilterState) {
        // Each filter's selection is set back to its applied value before it is stored
        val sortFilter = searchResultFilterState.sortFilter
        val timeFilter = searchResultFilterState.timeFilter
        val bundleFilter = searchResultFilterState.bundleFilter
        val giftCardFilter = searchResultFilterState.giftCardFilter
        val wellnessCardFilter = searchResultFilterState.wellnessCardFilter
        val onlinePaymentFilter = searchResultFilterState.onlinePaymentFilter
        val certifiedFilter = searchResultFilterState.certifiedFilter
        val discountsFilter = searchResultFilterState.discountsFilter
        // Arguments are positional, so they must stay in the constructor's parameter order. For
        // example, a sort filter with appliedOption A and selectedOption B is stored with
        // selectedOption A. StateFlow emits only when the new state is not equal to the current
        // one.
        mutableFilterState.value = SearchResultFilterState(
            sortFilter.copy(selectedOption = sortFilter.appliedOption),
            timeFilter.copy(
                selectedDate = timeFilter.appliedDate,
                selectedTime = timeFilter.appliedTime,
            ),
            bundleFilter.copy(isSelected = bundleFilter.isApplied),
            giftCardFilter.copy(isSelected = giftCardFilter.isApplied),
            wellnessCardFilter.copy(isSelected = wellnessCardFilter.isApplied),
            onlinePaymentFilter.copy(isSelected = onlinePaymentFilter.isApplied),
            certifiedFilter.copy(isSelected = certifiedFilter.isApplied),
            discountsFilter.copy(isSelected = discountsFilter.isApplied),
        )
    }

    /**
     * Stores the caller's list reference itself. Collectors are notified only when the assigned
     * list differs from the current one.
     */
    override fun setPlacePreviews(placePreviews: ArrayList<PlacePreview>) {
        mutablePlacePreviews.value = placePreviews
    }

}
