/*
 * Builds the search parameter screen: a scaffold with a back header over a lazy list holding the
 * what, where and when fields and a search button. Every value shown comes from the passed
 * SearchParams, and every tap is forwarded to a caller callback, so the screen keeps no state of
 * its own. Each field shows only its placeholder while empty; once it holds a value, the
 * placeholder moves up as the title and the value becomes the subtitle. formatSelectionSummary
 * builds the when field's text by joining the date range with the time-of-day label.
 */
package se.soltador.app.feature.search.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.soltador.app.common.model.locationLabel
import se.soltador.app.common.ui.composeui.clickableSearchField
import se.soltador.app.feature.search.shared.model.SearchParams
import se.soltador.app.prod.R
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.PrimaryButton
import se.soltador.design.components.toolbar.AppHeaderWithNavigation
import se.soltador.design.components.toolbar.ToolbarNavigationType
import se.soltador.design.icons.Icons
import se.soltador.design.theme.BokaTheme
import se.soltador.design.theme.LazyScaffold
import se.soltador.design.components.calendar.model.CalendarTimeOfDay

@Composable
internal fun SearchWhenBar(
    params: SearchParams,
    onClick: () -> Unit,
    onClearClick: () -> Unit,
    modifier: Modifier,
) {
    // The placeholder serves as the hint while empty and as the title once a date is chosen.
    val placeholder = stringResource(R.string.search_when)
    // Stays null until a date range is selected, so a time of day on its own never shows; with
    // both set, formatSelectionSummary gives text such as "Mon–Wed, Morning".
    val inputText = params
        .takeIf { it.hasDateRangeSelected }
        ?.let { params.dateRangeText to params.timeOfDay }
        ?.let { (dateRange, timeOfDay) ->
            formatSelectionSummary(
                dateText = dateRange,
                time = timeOfDay,
            )
        }

    // The title is only set when there is summary text, which keeps the empty field showing just
    // the placeholder.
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
private fun SearchTopBar(onBackClick: () -> Unit) {
    AppHeaderWithNavigation(stringResource(R.string.generic_search), ToolbarNavigationType.BACK, onBackClick)
}

/** The search term, or the placeholder; like the when bar, the placeholder titles a filled field. */
@Composable
private fun SearchWhatBar(params: SearchParams, onClick: () -> Unit, onClearClick: () -> Unit) {
    val placeholder = stringResource(R.string.search_what_long)
    clickableSearchField(
        title = params.searchTerm?.let { placeholder },
        subtitle = params.searchTerm,
        placeholder = placeholder,
        iconRes = Icons.Ui.search,
        onClick = onClick,
        onClear = onClearClick,
    )
}

/** The session location's label; a disabled bar takes no clicks. */
@Composable
private fun SearchWhereBar(params: SearchParams, onClick: () -> Unit, onClearClick: () -> Unit, enabled: Boolean) {
    val placeholder = stringResource(R.string.search_where)
    // The label can be null, and then the field shows the empty placeholder state.
    val location = params.location.locationLabel()
    // When disabled, the field still renders, but its click is a no-op lambda, so navigation is
    // blocked while clearing stays wired.
    clickableSearchField(
        title = location?.let { placeholder },
        subtitle = location,
        placeholder = placeholder,
        iconRes = Icons.Ui.location,
        onClick = if (enabled) onClick else ({}),
        onClear = onClearClick,
    )
}

@Composable
private fun SearchApplyButton(onClick: () -> Unit) {
    PrimaryButton(
        stringResource(R.string.generic_search),
        ButtonSize.LARGE,
        onClick,
        Modifier.fillMaxWidth().padding(top = BokaTheme.spacing.medium),
    )
}

/**
 * Stateless: each field routes its tap to a navigateTo callback and its clear to the matching
 * resetPending callback, and isEnabled affects only the where field.
 */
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
    // The first lambda fills the top bar slot; the content is spaced by the medium spacing and
    // inset by the large horizontal spacing.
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

/**
 * Composable only because it resolves the time-of-day label with stringResource.
 */
@Composable
fun formatSelectionSummary(
  dateText: String?,
  time: CalendarTimeOfDay?,
): String? {
  // A null time gives no time text, so only the date appears, for example "Mon–Wed".
  val timeText = time?.let { stringResource(id = it.getLabelRes()) }

  // Without a date the result is null, even when a time of day is set.
  return if (dateText == null) {
    null
  } else {
    // listOfNotNull drops a missing time before joining; a blank joined result is turned into
    // null, so the caller falls back to the placeholder.
    listOfNotNull(dateText, timeText)
      .joinToString(separator = ", ")
      .takeIf { it.isNotBlank() }
  }
}
