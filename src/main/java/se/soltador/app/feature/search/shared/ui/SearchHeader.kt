/*
 * Draws the top of a search screen: a tappable search field over a sideways-scrolling row of
 * filter, sort and map pills. It keeps no state; what it shows comes from searchParams, and each
 * tap goes to one of the caller's lambdas. The filter and sort pills switch to a filled,
 * inverse-colored look when a filter is enabled or a sort mode is set.
 */
package se.soltador.app.feature.search.shared.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.times
import se.soltador.app.common.ui.composeui.searchParamsField
import se.soltador.app.feature.search.shared.model.SearchParams
import se.soltador.app.prod.R
import se.soltador.design.PillButton
import se.soltador.design.icons.Icons
import se.soltador.design.theme.BokaTheme

/**
 * spacing scales the medium theme spacing rather than being a size in dp; icon, its description
 * and onLeadingIconClick go to the search field unchanged.
 */
@Composable
fun SearchHeader(
    searchParams: SearchParams,
    spacing: Float,
    onFilterClick: () -> Unit,
    onSortClick: () -> Unit,
    onMapClick: () -> Unit,
    onSearchBarClick: () -> Unit,
    onClear: () -> Unit,
    modifier: Modifier,
    icon: Int = Icons.Ui.search,
    iconContentDescription: String? = null,
    onLeadingIconClick: (() -> Unit)? = null
) {
    // spacedBy puts a medium gap between every pair of children, Spacers included, so each Spacer
    // adds to those gaps.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium),
        horizontalAlignment = Alignment.Start
    ) {
        // Tap handling goes through the passed callbacks.
        searchParamsField(
            searchParams = searchParams,
            placeholder = stringResource(R.string.search_keyword_hint),
            iconRes = icon,
            onIconClick = onLeadingIconClick,
            iconContentDescription = iconContentDescription,
            onClick = onSearchBarClick,
            onClear = onClear,
            modifier = Modifier.padding(horizontal = BokaTheme.spacing.contentPadding),
        )
        // The total gap from field to pills is (2 + spacing) × medium; for example, spacing 0.5
        // gives 2.5 × medium, and spacing 0 still leaves 2 × medium.
        Spacer(modifier = Modifier.height(spacing * BokaTheme.spacing.medium))

        // The padding follows horizontalScroll, so it lies inside the scrolled content and moves
        // with the pills.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = BokaTheme.spacing.contentPadding),
            horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small)
        ) {

            // Without an enabled filter, the pill falls back to PillButton's default colors.
            if (searchParams.hasEnabledFilter) {
                PillButton(
                    iconId = Icons.Ui.filter,
                    text = stringResource(R.string.filter),
                    onClick = onFilterClick,
                    modifier = Modifier.weight(1f),
                    a11yHint = stringResource(R.string.a11y_open_filters),
                    backgroundColor = BokaTheme.colors.background.primary,
                    contentColor = BokaTheme.colors.content.inverse
                )
            } else {
                PillButton(
                    iconId = Icons.Ui.filter,
                    text = stringResource(R.string.filter),
                    onClick = onFilterClick,
                    modifier = Modifier.weight(1f),
                    a11yHint = stringResource(R.string.a11y_open_filters),
                )
            }
            // The let block yields Unit, which is non-null, so the run fallback below executes
            // only when sortMode is null.
            searchParams.sortMode?.let {
                PillButton(
                    iconId = Icons.Arrows.sort,
                    text = stringResource(it.labelRes),
                    onClick = onSortClick,
                    modifier = Modifier.weight(1f),
                    backgroundColor = BokaTheme.colors.background.primary,
                    contentColor = BokaTheme.colors.content.inverse
                )
            } ?: run {
                PillButton(
                    iconId = Icons.Arrows.sort,
                    text = stringResource(R.string.smt_sort_by),
                    onClick = onSortClick,
                    modifier = Modifier.weight(1f),
                )
            }

            PillButton(
                iconId = Icons.Ui.map,
                text = stringResource(R.string.map),
                onClick = onMapClick,
                modifier = Modifier.weight(1f),
            )
        }

        // Together with the Column's gap before it, this leaves 2 × medium of space under the pill
        // row.
        Spacer(modifier = Modifier.height(BokaTheme.spacing.medium))
    }
}
