/*
 * Shows a panel for picking how search results are sorted, reading the filter view model's UI
 * state and sending choices back to it. SearchResultSortScreen puts SortFilterList in a header
 * scaffold above a bottom bar. The app bar's close action and the bottom bar both set
 * optionPanelOpen to false, but only the bottom bar also calls applyFilters. SortFilterList draws
 * one card row per sort option and reports taps by the option's position.
 */
package se.soltador.app.screen.search.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import se.soltador.app.common.model.toDisplayName
import se.soltador.app.prod.R
import se.soltador.design.components.AppBar
import se.soltador.design.components.form.RadioButton
import se.soltador.design.components.scaffold.HeaderScaffold
import se.soltador.design.components.scaffold.ScaffoldDefaults
import se.soltador.design.theme.BDTheme
import se.soltador.design.util.blockClickThrough

@Composable
fun SearchResultSortScreen(searchViewModel: SearchResultFilterViewModel) {
    // The scaffold itself does not scroll because the list scrolls on its own.
    HeaderScaffold(
        header = {
            AppBar(
                stringResource(id = R.string.sort_by),
                { searchViewModel.optionPanelOpen.value = false },
                Modifier.blockClickThrough()
            )
        },
        containerColor = Color.Transparent,
        contentPadding = ScaffoldDefaults.contentPadding,
        scrollable = false
    ) {
        // weight(1f, fill = true) gives the list the height the bottom bar leaves free, so a long
        // option list scrolls while the bar stays visible.
        SortFilterList(
            model = searchViewModel,
            modifier = Modifier
                .fillMaxWidth()
                .weight(weight = 1f, fill = true)
                .verticalScroll(rememberScrollState())
                .padding(
                    vertical = BDTheme.spacing.extraLarge,
                    horizontal = BDTheme.spacing.large
                )
        )
        // The panel is hidden first and then applyFilters runs on the current selection.
        SearchResultBottomBar(
            onClick = {
                searchViewModel.optionPanelOpen.value = false
                searchViewModel.applyFilters()
            }
        )
    }
}

@Composable
fun SortFilterList(model: SearchResultFilterViewModel, modifier: Modifier) {
    // Recomposes on each new uiState value, and collection pauses while the lifecycle is below
    // STARTED.
    val state by model.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    Column(
        modifier,
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium, Alignment.Top),
        horizontalAlignment = Alignment.Start
    ) {
        // The index is passed to onSortFilterClick instead of the option, so a tap refers to a
        // position in the options list of this composition.
        for ((index, sortFilter) in state.filters.sort.options.withIndex()) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .shadow(
                        elevation = BDTheme.elevation.low,
                        shape = BDTheme.shapes.medium
                    )
                    .background(
                        color = BDTheme.colors.cardBackground,
                        shape = BDTheme.shapes.medium
                    )
                    .clickable { model.onSortFilterClick(index) }
                    .padding(
                        horizontal = BDTheme.spacing.large,
                        vertical = BDTheme.spacing.medium
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(
                    BDTheme.spacing.large
                )
            ) {
                // The radio button and the whole row call the same handler. A row shows as
                // selected when its option equals selected, so duplicate equal options would all
                // appear checked.
                RadioButton(state.filters.sort.selected == sortFilter, { model.onSortFilterClick(index) })
                Text(text = sortFilter.toDisplayName(context.resources))
            }
        }
    }
}
