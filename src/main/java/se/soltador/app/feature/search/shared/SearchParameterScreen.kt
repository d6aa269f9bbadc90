package se.soltador.app.feature.search.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.soltador.app.common.ui.composeui.clickableSearchField
import se.soltador.app.feature.search.shared.model.SearchParams
import se.soltador.app.prod.R
import se.soltador.design.icons.Icons
import se.soltador.design.theme.BokaTheme
import se.soltador.design.theme.LazyScaffold

/**
 * Shows the date range and time of day only once a range is selected; otherwise the field falls
 * back to the placeholder.
 */
@Composable
internal fun SearchWhenBar(
    params: SearchParams,
    onClick: () -> Unit,
    onClearClick: () -> Unit,
    modifier: Modifier,
) {
    val placeholder = stringResource(R.string.search_when)
    val inputText = params
        .takeIf { it.hasDateRangeSelected }
        ?.let { params.dateRangeText to params.timeOfDay }
        ?.let { (dateRange, timeOfDay) ->
            formatSelectionSummary(
                dateText = dateRange,
                time = timeOfDay,
            )
        }

    // The placeholder doubles as the title only when there is input text, so the label stays
    // visible above a filled field.
    clickableSearchField(
        modifier = modifier,
        subtitle = inputText,
        title = inputText?.let { placeholder },
        placeholder = placeholder,
        iconRes = Icons.Calendar.Default,
        onClear = onClearClick,
        showClear = false,
        onClick = onClick,
    )
}

@Composable
fun ParameterScreen(
    parameters: SearchParams,
    isEnabled: Boolean,
    resetPendingSearchTerm: () -> Unit,
    resetPendingLocation: () -> Unit,
    resetPendingDateAndTime: () -> Unit,
    applyParameters: () -> Unit,
    navigateToWhat: () -> Unit,
    navigateToWhere: () -> Unit,
    navigateToWhen: () -> Unit,
    navigateBack: () -> Unit,
) {
    // Items render top to bottom: what, where, when, then apply. Each clear action resets only its
    // own pending value.
    LazyScaffold(
        {
            SearchTopBar(onBackClick = navigateBack)
        },
        contentPadding = PaddingValues(horizontal = BokaTheme.spacing.large),
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium),
    ) {
        item {
            SearchWhatBar(
                params = parameters,
                onClick = navigateToWhat,
                onClearClick = resetPendingSearchTerm,
            )
        }
        item {
            // Only the where bar takes the enabled flag; the other fields stay interactive
            // regardless of isEnabled.
            SearchWhereBar(
                params = parameters,
                onClick = navigateToWhere,
                onClearClick = resetPendingLocation,
                enabled = isEnabled,
            )
        }
        item {
            SearchWhenBar(
                params = parameters,
                onClick = navigateToWhen,
                onClearClick = resetPendingDateAndTime,
                modifier = Modifier,
            )
        }
        item {
            SearchApplyButton(onClick = applyParameters)
        }
    }
}
