/*
 * Process-wide singleton holding the shared search filter state and place previews as StateFlows.
 * It is created on first access, and its dependencies are fetched from DependencyProvider at that
 * moment.
 */
package se.soltador.app.screen.search.common

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import se.soltador.app.DependencyProvider
import se.soltador.app.common.model.PlacePreview
import se.soltador.app.manager.amplitude.AmplitudeManager
import se.soltador.app.repository.appsession.AppSessionRepository
import se.soltador.app.screen.search.filter.SearchResultFilterState

object SearchFiltersSessionDataHelper {
    private val amplitudeManager: AmplitudeManager = DependencyProvider.provideAmplitudeManager()
    private val appSessionRepository: AppSessionRepository = DependencyProvider.provideAppSessionRepository()

    /**
     * Starts with every filter at its default. StateFlow skips values equal to the current one, so
     * assigning an equal SearchResultFilterState emits nothing.
     */
    val mutableFilterState = MutableStateFlow(SearchResultFilterState())
    /**
     * Readers get a read-only view; writes (the results filter applying its choice) go through the mutable flow.
     */
    val filterState: StateFlow<SearchResultFilterState> = mutableFilterState

    /**
     * Starts empty. Because the mutable flow is private, only this object can replace the list,
     * and outside readers only observe it.
     */
    private val mutablePlacePreviews = MutableStateFlow(emptyList<PlacePreview>())
    val placePreviews: StateFlow<List<PlacePreview>> = mutablePlacePreviews
}
