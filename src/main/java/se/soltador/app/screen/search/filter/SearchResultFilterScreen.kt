/*
 * Builds the search filter panel as Compose UI on top of SearchResultFilterViewModel. Each switch
 * row reads its checked state from the collected uiState.filters, but writes the new value into
 * one of the view model's per-filter flows. So a toggle only shows on screen once uiState reflects
 * the changed flow. The bottom bar either closes the panel, applies the filters and logs one
 * analytics event describing them, or resets every filter flow to a fresh filter object.
 */
package se.soltador.app.screen.search.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.update
import se.soltador.app.common.model.SearchFilter
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.prod.R
import se.soltador.design.components.AppBar
import se.soltador.design.components.scaffold.HeaderScaffold
import se.soltador.design.theme.BDTheme
import se.soltador.design.util.blockClickThrough

/**
 * Shared card-style row with a label and a Switch. The whole card and the switch both report the
 * same new value to the caller.
 */
@Composable
fun FilterSwitchRow(
    text: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Modifier order matters here: shadow and background come before clickable, so the card shape
    // is drawn under the ripple. Padding comes after clickable, so the padded area is part of the
    // touch target.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .fillMaxWidth()
            .shadow(
                elevation = BDTheme.elevation.card,
                shape = BDTheme.shapes.shadow
            )
            .background(
                shape = BDTheme.shapes.card,
                color = BDTheme.colors.cardBackground
            )
            .clickable { onCheckedChange(!checked) }
            .padding(
                PaddingValues(
                    horizontal = BDTheme.spacing.horizontal,
                    vertical = BDTheme.spacing.rowVertical,
                )
            ),
        horizontalArrangement = Arrangement.spacedBy(
            space = BDTheme.spacing.horizontal
        )
    ) {
        // Weight 1 lets the label take all width left over after the switch, which keeps the
        // switch at the trailing edge even with long text.
        Text(text = text, modifier = Modifier.weight(1.0F))
        // The Boolean the Switch passes in is ignored in favour of !checked. Tapping the switch
        // therefore behaves exactly like tapping the row.
        Switch(
            checked = checked,
            onCheckedChange = { onCheckedChange(!checked) },
            colors = SwitchDefaults.colors()
        )
    }
}

@Composable
fun SearchResultFilterBody(
    model: SearchResultFilterViewModel,
    modifier: Modifier,
) {
    // The lifecycle-aware collection stops reading uiState while the lifecycle is below STARTED.
    // Each new uiState value recomposes the rows.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    val sortFilter = uiState.filters

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(
            space = BDTheme.spacing.itemGap,
            alignment = Alignment.Top
        )
    ) {
        // Every row follows the same pattern: it reads currentValue from uiState.filters and
        // writes through update with copy(currentValue = it). That keeps the other fields of that
        // filter object unchanged and swaps the flow value atomically.
        FilterSwitchRow(
            text = stringResource(R.string.filters_online_payment_description),
            checked = sortFilter.onlinePaymentFilter.currentValue,
            onCheckedChange = {
                model.onlinePaymentFilterFlow.update { filter ->
                    filter.copy(currentValue = it)
                }
            }
        )

        FilterSwitchRow(
            text = stringResource(R.string.filters_gift_card_description),
            checked = sortFilter.giftCardFilter.currentValue,
            onCheckedChange = {
                model.giftCardFilterFlow.update { filter ->
                    filter.copy(currentValue = it)
                }
            }
        )

        FilterSwitchRow(
            text = stringResource(R.string.filters_wellness_card_description),
            checked = sortFilter.wellnessCardFilter.currentValue,
            onCheckedChange = {
                model.wellnessCardFilterFlow.update { filter ->
                    filter.copy(currentValue = it)
                }
            }
        )

        // The bundle row is only shown when bundle support is enabled. The reset and analytics
        // paths below still touch bundleFilterFlow and bundleFilter either way.
        if (uiState.isBundleSupportEnabled) {
            FilterSwitchRow(
                text = stringResource(R.string.filters_klippkort_description),
                checked = sortFilter.bundleFilter.currentValue,
                onCheckedChange = {
                    model.bundleFilterFlow.update { filter ->
                        filter.copy(currentValue = it)
                    }
                }
            )
        }

        FilterSwitchRow(
            text = stringResource(R.string.filters_campaign_description),
            checked = sortFilter.discountsFilter.currentValue,
            onCheckedChange = {
                model.discountsFilterFlow.update { filter ->
                    filter.copy(currentValue = it)
                }
            }
        )

        FilterSwitchRow(
            text = stringResource(R.string.filters_members_certified_description),
            checked = sortFilter.certifiedFilter.currentValue,
            onCheckedChange = {
                model.certifiedFilterFlow.update { filter ->
                    filter.copy(currentValue = it)
                }
            }
        )
    }
}

/**
 * Hosts the filter body and the accept/reset bottom bar inside a header scaffold. The loading
 * state is passed straight through to it.
 */
@Composable
fun SearchResultFilterScreen(searchViewModel: SearchResultFilterViewModel, isLoading: Boolean) {
    // Both the back action in the header and the accept button close the panel by setting
    // filterPanelOpen to false. Only accept also calls applyFilters.
    HeaderScaffold(
        headerComposable = {
            AppBar(
                title = stringResource(R.string.filter_search),
                onLeftItemClick = { searchViewModel.filterPanelOpen.value = false },
                modifier = Modifier.blockClickThrough()
            )
        },
        backgroundColor = Color.Transparent,
        contentPadding = PaddingValues(0.dp),
        loading = isLoading,
    ) {
        // The scroll position is remembered across recompositions of the scaffold content, so a
        // toggle does not jump the list back to the top.
        val scrollState = rememberScrollState()
        // weight(1f) comes before verticalScroll, so the body is limited to the height left after
        // the bottom bar and scrolls inside it. The bar stays visible.
        SearchResultFilterBody(
            searchViewModel,
            Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(scrollState)
                .padding(
                    horizontal = BDTheme.spacing.horizontal,
                    vertical = BDTheme.spacing.vertical
                )
        )

        // Order in the accept handler: close the panel, apply, then read uiState.value.filters for
        // logging. The logged values are whatever uiState holds right after applyFilters returns.
        SearchResultBottomBar(
            onPressAcceptFilter = {
                searchViewModel.filterPanelOpen.value = false
                searchViewModel.applyFilters()
                val filters = searchViewModel.uiState.value.filters
                searchViewModel.analytics.analyticsManager.logEvent(Analytic.Event.CLICK_APPLY_FILTER, Analytic.Screen.SEARCH_FILTERS,
                    arrayOf(
                        AnalyticEntity(Analytic.Property.ACCEPTS_BUNDLES, filters.bundleFilter.getLatestChangeAnalytic()),
                        AnalyticEntity(Analytic.Property.ACCEPTS_GIFT_CARD, filters.giftCardFilter.getLatestChangeAnalytic()),
                        AnalyticEntity(Analytic.Property.ACCEPTS_WELLNESS_CARD, filters.wellnessCardFilter.getLatestChangeAnalytic()),
                        AnalyticEntity(Analytic.Property.ACCEPTS_KLARNA, filters.onlinePaymentFilter.getLatestChangeAnalytic()),
                        AnalyticEntity(Analytic.Property.CERTIFIED, filters.certifiedFilter.getLatestChangeAnalytic()),
                        AnalyticEntity(Analytic.Property.DISCOUNTS_AND_PROMOTIONS, filters.discountsFilter.getLatestChangeAnalytic()),
                        AnalyticEntity(Analytic.Property.SORT, filters.sortFilter.currentSort.let {
                            // The when is used as an expression, so it must cover every SortFilter
                            // case. For example, CLOSEST_TO_ME is logged as "nearest" and
                            // RELEVANCE as "popular".
                            when (it) {
                                SearchFilter.SortFilter.RELEVANCE -> "popular"
                                SearchFilter.SortFilter.CLOSEST_TO_ME -> "nearest"
                                SearchFilter.SortFilter.FIRST_AVAILABLE_TIME -> "first_available_time"
                                SearchFilter.SortFilter.HIGHEST_RATED -> "highest_rating"
                            }
                        })
                    )
                )
            },
            onPressResetFilter = {
                searchViewModel.run {
                    // Reset replaces each flow value with a newly built filter rather than
                    // updating currentValue. Nothing is applied or logged here, and the panel
                    // stays open.
                    bundleFilterFlow.value = SearchFilter.SearchOptionFilter.BundleSearchOptionFilter()
                    giftCardFilterFlow.value = SearchFilter.SearchOptionFilter.GiftCardSearchOptionFilter()
                    wellnessCardFilterFlow.value = SearchFilter.SearchOptionFilter.WellnessCardSearchOptionFilter()
                    // Unlike the three filters above, which use their no-argument constructors,
                    // the online payment, certified and discounts filters are each built with
                    // three explicit false arguments.
                    onlinePaymentFilterFlow.value = SearchFilter.SearchOptionFilter.OnlinePaymentSearchOptionFilter(false, false, false)
                    certifiedFilterFlow.value = SearchFilter.SearchOptionFilter.CertifiedSearchOptionFilter(false, false, false)
                    discountsFilterFlow.value = SearchFilter.SearchOptionFilter.DiscountsSearchOptionFilter(false, false, false)
                }
            }
        )
    }
}
