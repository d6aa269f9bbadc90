package se.soltador.app.screen.search.v2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import se.soltador.app.BokaApplication
import se.soltador.app.DependencyProvider
import se.soltador.app.extensions.bdViewModel
import se.soltador.app.screen.common.fragment.ComposeFragment
import se.soltador.app.screen.search.autocomplete.keyword.AutocompleteKeywordModel
import se.soltador.app.screen.search.filter.SearchResultFilterViewModel
import se.soltador.app.screen.search.filter.SearchResultTimeFilterDialog
import se.soltador.design.theme.BDTheme

class AutocompleteKeywordFragment : ComposeFragment() {

    /**
     * Lazy because requireArguments() throws until arguments are attached, so it can't be read at
     * construction.
     */
    private val model by lazy {
        AutocompleteKeywordModel.newInstance(requireArguments())
    }

    private val searchFilterViewModel by bdViewModel {
        SearchResultFilterViewModel(BokaApplication.instance())
    }

    val keywordViewModel by bdViewModel {
        AutocompleteKeywordViewModel(
            model = model,
            // Resolves a string resource with format arguments.
            getString = { resId, args ->
                DependencyProvider.context().getString(resId, *args)
            },
        )
    }

    override val content: @Composable () -> Unit = {
        BDTheme {
            AutocompleteKeywordScreen(
                viewModel = keywordViewModel,
                openTimeFilter = searchFilterViewModel::handleShowTimeClick,
                onNavigateToAllResults = ::onNavigateToAllResults,
                onNavigateToApplyVenueFilter = ::onNavigateToVenueFilter,
                onNavigateToOnlineBookerTrack = ::onNavigateToOnlineBookerTrack,
                onClose = ::onClose,
            )

            val searchFilterUiState by searchFilterViewModel.uiState.collectAsStateWithLifecycle()

            // The time filter dialog is shown over the screen only while the filter state marks it
            // visible.
            if (searchFilterUiState.isTimeVisible) {
                SearchResultTimeFilterDialog(
                    uiState = searchFilterUiState,
                    onDismiss = searchFilterViewModel::handleTimeMainButtonClick,
                    onSlotTypeClick = searchFilterViewModel::handleTimeOfDayValueChanged,
                    onDateClick = searchFilterViewModel::handleDateValueChanged,
                    closePanel = searchFilterViewModel::handleTimeDismissClick,
                )
            }
        }
    }

    private fun onNavigateToAllResults(keyword: AutocompleteKeyword) {
        // A keyword without an id is free text and runs a search; one with an id opens that
        // organization's page.
        when (val idNullable = keyword.id) {
            null -> {
                val searchFilters = SearchFilters(
                    query = keyword.name.text,
                    categoryId = keyword.categories.firstOrNull()?.id,
                )

                DependencyProvider.context()
                    .submitSearch(
                        searchFilters = searchFilters,
                        isFromShortcut = false,
                        openActivity = {
                            startGoBackActivity(it) {
                                setIsFromSearch(true)
                            }
                        },
                    )
            }

            else -> {
                // Records the selection under the discovery sub-source before navigating away.
                model.trackByTypeId(idNullable, keyword.type, SubSource.DISCOVERY)

                DependencyProvider.context()
                    .goTo(
                        Action.TakeToPlace(
                            organizationId = idNullable,
                            organizationName = keyword.name.text,
                            wasFromSearch = true,
                        ),
                    )
            }
        }
    }

    private fun onNavigateToVenueFilter(keyword: AutocompleteKeyword) {
        val id = keyword.id

        // Only an organization keyword with an id filters by that organization, using the default
        // query and area; anything else becomes a plain text search.
        val searchFilters = if (id != null && keyword.type == "organization") {
            SearchFilters(
                query = constants.defaultQuery,
                searchAreaId = constants.defaultSearchArea,
                organizationId = id.trim(),
            )
        } else {
            SearchFilters(
                query = keyword.name.text,
            )
        }

        DependencyProvider.context()
            .goTo(Action.TakeToSearchResults(isFromShortcut = false, wasToApplyFilter = true, searchFilters = searchFilters))
    }

    private fun onNavigateToOnlineBookerTrack(action: Action.TakeToOnlineBooker) {
        DependencyProvider.context()
            .goTo(action)
    }

    private fun onClose() {
        dismiss()
    }

    companion object
}
