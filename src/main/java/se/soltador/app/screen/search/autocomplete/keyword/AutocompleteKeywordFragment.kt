/*
 * Hosts the keyword autocomplete screen in a Compose fragment and connects the screen's callbacks
 * to the other screens. The keyword model is read lazily from the fragment arguments under "model"
 * and is passed into the keyword view model, so both are resolved only after the arguments are
 * attached. A separate filter view model holds a visibility flag. When the date action sets that
 * flag, the same content lambda draws the filter card above the screen. Search results, place
 * details, the location dialog and back navigation all go through the parent fragment manager.
 */
package se.soltador.app.screen.search.autocomplete.keyword

import androidx.compose.runtime.Composable
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import se.soltador.app.BokaApplication
import se.soltador.app.DependencyProvider
import se.soltador.app.common.general.string.provider
import se.soltador.app.feature.search.serp.SearchScreenStarter
import se.soltador.app.feature.search.shared.SearchContext
import se.soltador.app.feature.search.shared.model.SearchScreenArgs
import se.soltador.app.repository.search.SearchAutocompleteRepository
import se.soltador.app.screen.common.fragment.ComposeFragment
import se.soltador.app.screen.place.details.PlaceScreenStarter
import se.soltador.app.screen.search.autocomplete.location.AutocompleteLocationScreenStarter
import se.soltador.app.screen.search.common.SearchFiltersSessionDataHelper
import se.soltador.app.screen.search.filter.SearchResultFilterViewModel

/**
 * The fragment's only state is its three lazies. Nothing is built until the content lambda first
 * reads them.
 */
class AutocompleteKeywordFragment : ComposeFragment() {

    /**
     * requireNotNull makes a missing "model" argument, or one of another type, throw on first
     * access instead of giving the view model a null.
     */
    private val keywordModelLazy: Lazy<AutocompleteKeywordModel> = lazy {
        requireNotNull(
            BundleCompat.getParcelable(requireArguments(), "model", AutocompleteKeywordModel::class.java)
        )
    }

    /**
     * This view model is scoped to this fragment by viewModels and built with the application
     * instance. It is created on the first read through filterViewModel.
     */
    private val filterViewModelLazy: Lazy<SearchResultFilterViewModel> = viewModels<SearchResultFilterViewModel> {
        viewModelFactory {
            initializer {
                SearchResultFilterViewModel(BokaApplication.instance)
            }
        }
    }

    /**
     * The initializer reads keywordModelLazy.value, so this view model can only be created once
     * arguments exist. If the provider's session helper is null, SearchFiltersSessionDataHelper
     * itself is passed instead.
     */
    private val keywordViewModelLazy: Lazy<AutocompleteKeywordViewModel> =
        viewModels {
            viewModelFactory {
                initializer {
                    AutocompleteKeywordViewModel(
                        keywordModelLazy.value,
                        DependencyProvider.provideAppSessionRepository(),
                        DependencyProvider.searchFiltersSessionDataHelper ?: SearchFiltersSessionDataHelper,
                        SearchAutocompleteRepository(),
                        DependencyProvider.provideAppLocationManager(),
                        provider,
                        DependencyProvider.provideAnalyticsManager(),
                    )
                }
            }
        }

    private val filterViewModel
        get() = filterViewModelLazy.value

    /**
     * Stored once so content is the same lambda on every call. The date click shows the advanced
     * filter over the screen; reset hides it and clears it, while dismiss only hides it.
     */
    override val content: @Composable () -> Unit = {
        AutocompleteKeywordScreen(
            viewModel = keywordViewModelLazy.value,
            navigateToDatePicker = { filterViewModel.isAdvancedFilterVisible.value = true },
            navigateToSearchResults = {
                SearchScreenStarter.openSearchScreen(
                    SearchScreenArgs(
                        query = it,
                        searchContext = SearchContext.SEARCH_AUTOCOMPLETE,
                        isSistaMinuten = keywordModelLazy.value.isSistaMinuten,
                    ),
                    parentFragmentManager,
                    mainViewModel,
                )
            },
            navigateToPlaceDetails = { PlaceScreenStarter.start(parentFragmentManager, it) },
            navigateToLocationDialog = { AutocompleteLocationScreenStarter.show(parentFragmentManager, mainViewModel, it) },
            navigateBack = { parentFragmentManager.popBackStack() },
        )
        if (filterViewModel.isAdvancedFilterVisible.value) {
            // onApply only forwards to onApplyFilter. Nothing in this lambda changes the
            // visibility flag on apply, so the card stays shown unless that method hides it.
            SearchResultFilterCard(
                viewModel = filterViewModel,
                onApply = filterViewModel::onApplyFilter,
                onReset = {
                    filterViewModel.isAdvancedFilterVisible.value = false
                    filterViewModel.clearFilter()
                },
                onSelect = filterViewModel::selectFilter,
                onDateChange = filterViewModel::changeDate,
                onDismiss = { filterViewModel.isAdvancedFilterVisible.value = false }
            )
        }
    }


    companion object
}
