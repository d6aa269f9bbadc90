package se.soltador.app.screen.search.autocomplete.keyword

import androidx.compose.runtime.Composable
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import se.soltador.app.BokaApplication
import se.soltador.app.DependencyProvider
import se.soltador.app.common.general.string.provider
import se.soltador.app.repository.search.SearchAutocompleteRepository
import se.soltador.app.screen.common.fragment.ComposeFragment
import se.soltador.app.screen.search.common.SearchFiltersSessionDataHelper
import se.soltador.app.screen.search.filter.SearchResultFilterViewModel

class AutocompleteKeywordFragment : ComposeFragment() {

    /**
     * Read lazily because arguments are only reachable once the fragment is attached. It throws if
     * the "model" parcelable is missing, so every caller must pass it.
     */
    private val keywordModelLazy: Lazy<AutocompleteKeywordModel> = lazy {
        requireNotNull(
            BundleCompat.getParcelable(requireArguments(), "model", AutocompleteKeywordModel::class.java)
        )
    }

    /**
     * Scoped to this fragment. The factory runs only when no stored instance exists, so filter
     * state survives configuration changes.
     */
    private val filterViewModelLazy: Lazy<SearchResultFilterViewModel> = viewModels<SearchResultFilterViewModel> {
        viewModelFactory {
            initializer {
                SearchResultFilterViewModel(BokaApplication.instance)
            }
        }
    }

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

    /**
     * Every read goes through the lazy, so the first read creates the view model, even when that
     * read happens during composition.
     */
    private val filterViewModel
        get() = filterViewModelLazy.value

    /**
     * Stored once so content is the same lambda on every call. Reset hides the advanced
     * filter and clears it, while dismiss only hides it.
     */
    override val content: @Composable () -> Unit = {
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


    companion object
}
