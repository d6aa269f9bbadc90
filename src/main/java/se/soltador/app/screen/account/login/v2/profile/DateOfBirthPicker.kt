/*
 * Renders a date-of-birth field as a heading, a tappable list row, a divider and an optional error
 * caption, and opens a Material 3 date picker dialog when the row is tapped. The caller owns the
 * value: dateOfBirth flows into one remembered DatePickerState, the dialog edits that state, and
 * only the confirm button hands the state's selected millis back through onDateOfBirthSelected.
 * The row shows dateText as given rather than formatting dateOfBirth, so the caller has to keep
 * the two consistent.
 */
package se.soltador.app.screen.account.login.v2.profile

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import se.soltador.app.prod.R
import se.soltador.design.components.BDHorizontalDivider
import se.soltador.design.components.BDListItem
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.PrimaryButton
import se.soltador.design.components.button.SecondaryButton
import se.soltador.design.theme.BDTheme

import java.time.Year

import kotlin.ranges.IntRange

/**
 * dateOfBirth is the picker's selection in epoch milliseconds, or null when nothing is set;
 * isError adds both a warning icon in the row and a caption under the divider.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DateOfBirthPicker(
    dateOfBirth: Long?,
    isError: Boolean,
    dateText: String?,
    onDateOfBirthSelected: (Long?) -> Unit,
) {
    // Whether the dialog is open; remember keeps it across recompositions, the row click is the
    // only place that sets it true, and every dialog exit sets it false.
    val showModal = remember { mutableStateOf(false) }
    // The lower bound is fixed at 1900, and the upper bound is read from the device clock on each
    // recomposition, so the current year is always selectable.
    val yearsRange =
        IntRange(1900, Year.now().value)

    // The state is created once, on the month of the first dateOfBirth; later values reach only
    // the selection, through the effect below, so the displayed month does not follow them.
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = dateOfBirth,
        initialDisplayedMonthMillis = dateOfBirth,
        yearRange = yearsRange,
    )

    // Keep the picker selection in sync with the externally provided date
    LaunchedEffect(dateOfBirth) {
        datePickerState.selectedDateMillis = dateOfBirth
    }

    // The heading sits outside the list row and is not clickable.
    Text(
        text = stringResource(id = R.string.generic_birth_date),
        modifier = Modifier
            .padding(horizontal = BDTheme.spacing.large)
            .padding(top = BDTheme.spacing.medium),
        style = BDTheme.typography.subHeader
    )

    // The text colour is chosen from dateOfBirth, not dateText, so a non-null dateText paired with
    // a null dateOfBirth is still drawn in the secondary colour.
    BDListItem(
        content = {
            Text(
                (dateText ?: stringResource(id = R.string.edit_profile_date_placeHolder)),
                color = if (dateOfBirth == null) BDTheme.colors.textSecondary else Color.Unspecified,
                style = BDTheme.typography.body
            )
        },
        leadingContent = {
            Icon(
                painterResource(R.drawable.ic_calendar),
                null,
            )
        },
        trailingContent = {
            if (isError) {
                // The warning icon is drawn before the chevron, so an error shifts the chevron to
                // the end of the trailing slot.
                Icon(
                    painterResource(R.drawable.ic_warning),
                    null,
                    tint = BDTheme.colors.error
                )
            }
            Icon(
                painterResource(R.drawable.ic_chevron_s_down),
                null,
            )
        },
        contentPadding = PaddingValues(horizontal = BDTheme.spacing.large),
        onClick = {
            datePickerState.selectedDateMillis = dateOfBirth
            showModal.value = true
        }
    )
    // The divider is inset by the same large horizontal spacing as the heading and the row, so all
    // three line up.
    BDHorizontalDivider(
        modifier = Modifier
            .padding(
                horizontal = BDTheme.spacing.large
            ),
    )

    // The caption is placed after the divider and separated from it by an xxSmall spacer.
    if (isError) {
        Spacer(modifier = Modifier.height(BDTheme.spacing.xxSmall))
        Text(
            text = stringResource(id = R.string.edit_profile_date_error),
            modifier = Modifier
                .padding(horizontal = BDTheme.spacing.large),
            style = BDTheme.typography.caption,
            color = BDTheme.colors.error
        )
    }

    // The dialog is in the composition only while showModal is true, so closing it removes the
    // DatePicker; the selection lives on in datePickerState.
    if (showModal.value) {

        // One modifier is shared by both buttons so they get the same end and bottom padding.
        val buttonModifier = Modifier.padding(
            end = BDTheme.spacing.xSmall,
            bottom = BDTheme.spacing.xSmall,
        )

        // Only the confirm button reports a value, and it may be null when no day is selected.
        // Cancel and outside taps just close the dialog; an unconfirmed pick is reset to
        // dateOfBirth when the dialog is opened again.
        DatePickerDialog(
            onDismissRequest = {
                showModal.value = false
            },
            confirmButton = {
                PrimaryButton(
                    text = stringResource(id = R.string.ok),
                    size = ButtonSize.SMALL,
                    onClick = {
                        onDateOfBirthSelected(datePickerState.selectedDateMillis)
                        showModal.value = false
                    },
                    modifier = buttonModifier,
                )
            },
            dismissButton = {
                SecondaryButton(
                    text = stringResource(id = R.string.cancel),
                    size = ButtonSize.SMALL,
                    onClick = {
                        showModal.value = false
                    },
                    modifier = buttonModifier
                )
            },
            content = {
                DatePicker(state = datePickerState)
            },
        )
    }
}
