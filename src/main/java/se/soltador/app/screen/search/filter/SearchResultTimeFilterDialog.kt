/*
 * Shows a bottom sheet where the user picks a date and a part of the day for search results, then
 * confirms. SearchResultTimeFilterDialog wraps TimeFilterContent in a ModalBottomSheet and passes
 * the picker and button callbacks through unchanged. TimeFilterContent builds label lists from
 * uiState.filters.timeFilter, finds the current selections by matching labels, and gives both
 * wheels to one NumberPicker. Changes are reported as picker indices, so the caller must map each
 * index back to a value.
 */
package se.soltador.app.screen.search.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import java.time.LocalDate
import se.soltador.app.common.model.getDateLabel
import se.soltador.app.common.model.getTimeOfDayLabel
import se.soltador.app.common.ui.composeui.NumberPicker
import se.soltador.app.common.ui.composeui.NumberPickerData
import se.soltador.app.prod.R
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.OutlinedButton
import se.soltador.design.theme.BDTheme
import se.soltador.design.theme.SheetBackgroundColor

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchResultTimeFilterDialog(
    uiState: SearchResultFilterUiState,
    onMainButtonClicked: () -> Unit,
    onTimeOfDayValueChanged: (Int) -> Unit,
    onDateValueChanged: (Int) -> Unit,
    onDismiss: () -> Unit,
) {
    // With partial expansion skipped, the sheet has only hidden and expanded states, so it opens
    // at full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = BDTheme.colors.surface
    ) {
        TimeFilterContent(
            modifier = Modifier.background(SheetBackgroundColor),
            state = uiState.filters,
            onMainButtonClicked = onMainButtonClicked,
            onTimeOfDayValueChanged = onTimeOfDayValueChanged,
            onDateValueChanged = onDateValueChanged,
        )
    }

    // Keyed on currentValue, so the effect restarts and calls show() again each time the sheet
    // settles into a new state.
    LaunchedEffect(sheetState.currentValue) {
        // Moves to PartiallyExpanded when that anchor exists, otherwise to Expanded
        sheetState.show()
    }
}

@Composable
fun TimeFilterContent(
    state: SearchResultFilterState,
    onMainButtonClicked: () -> Unit,
    onTimeOfDayValueChanged: (Int) -> Unit,
    onDateValueChanged: (Int) -> Unit,
    modifier: Modifier,
) {
    val context = LocalContext.current
    val filter = state.timeFilter
    // Keyed only on timeOfDayList. The labels keep the list's order, so label index i stands for
    // timeOfDayList[i].
    val timeOfDayLabels = remember(filter.timeOfDayList) {
        filter.timeOfDayList.map { timeOfDay ->
            val timeOfDayLabel =
                getTimeOfDayLabel(timeOfDayValue = timeOfDay, resources = context.resources)
            timeOfDayLabel
        }
    }
    // Index 0 is the any-day entry, so every date label is shifted by one. With three dates the
    // list holds four labels, and picker index 2 stands for dateList[1].
    val datesRangeLabels = remember(filter.dateList) {
        // Uses today's date as the reference day when defaultDate is null. This block reruns only
        // when dateList changes.
        val defaultDate = filter.defaultDate ?: LocalDate.now()
        val startOfRange = context.getString(R.string.any_day)
        listOf(startOfRange) + filter.dateList.map { date ->
            getDateLabel(
                date = date,
                today = defaultDate,
                resources = context.resources,
                withWeekday = true
            )
        }
    }

    // The picker selects by index: the current date's label in the range list ("Any day" when
    // none) and the current part of the day.
    val dateNumberPickerData = NumberPickerData(
        stringList = datesRangeLabels,
        selected = datesRangeLabels.indexOf(
            getDateLabel(
                date = filter.currentDate,
                today = filter.defaultDate ?: LocalDate.now(),
                resources = context.resources,
                withWeekday = true
            )
        ),
        onUpdateIndex = onDateValueChanged
    )
    // The selection is found by comparing label strings. If the current value's label is not in
    // the list, indexOf gives -1, and duplicate labels resolve to the first match.
    val timeOfDayNumberPickerData = NumberPickerData(
        stringList = timeOfDayLabels,
        selected = timeOfDayLabels.indexOf(
            getTimeOfDayLabel(
                timeOfDayValue = filter.currentTimeOfDay,
                resources = context.resources
            )
        ),
        onUpdateIndex = onTimeOfDayValueChanged
    )

    Column(
        modifier = modifier.padding(vertical = BDTheme.spacing.medium),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Center,
    ) {
        Text(
            text = stringResource(id = R.string.choose_time),
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = BDTheme.spacing.medium),
            textAlign = TextAlign.Center,
            style = BDTheme.typography.title
        )

        // Both wheels share one picker, in the order of this list: the date wheel first, then the
        // part-of-day wheel.
        NumberPicker(
            data = listOf(dateNumberPickerData, timeOfDayNumberPickerData),
            modifier = Modifier
                .padding(bottom = BDTheme.spacing.medium)
                .padding(horizontal = BDTheme.spacing.medium)
        )

        // Only reports the click; anything further, such as hiding the sheet, happens in the
        // caller.
        OutlinedButton(
            modifier = Modifier
                .padding(top = BDTheme.spacing.medium)
                .fillMaxWidth(0.6f)
                .align(Alignment.CenterHorizontally),
            text = stringResource(id = R.string.use_filter),
            size = ButtonSize.LARGE,
            onClick = onMainButtonClicked
        )
    }
}
