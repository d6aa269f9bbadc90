/*
 * Shows the birth-date row of the profile form and a Material 3 date picker dialog opened from it.
 * The caller owns the chosen date: selectedDateMillis and the formatted birthDate come in, and a
 * new choice goes out only through onDateOfBirthSelected. The dialog's own picker state is brought
 * back in line with the input on each change and on each opening. Local state only tracks whether
 * the dialog is shown, and hasError tints the label, arrow and divider and adds a message below.
 */
package se.soltador.app.screen.account.login.profile

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import java.time.Year
import se.soltador.app.prod.R
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.PrimaryButton
import se.soltador.design.components.button.SecondaryButton
import se.soltador.design.mp.components.BDHorizontalDivider
import se.soltador.design.mp.components.BDListItem
import se.soltador.design.mp.components.theme.BDTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun DateOfBirthPicker(
    selectedDateMillis: Long?,
    hasError: Boolean,
    birthDate: String?,
    onDateOfBirthSelected: (Long) -> Unit
) {
    // Starts hidden; the row's click sets it true, and every way out of the dialog sets it false.
    val showDatePicker: MutableState<Boolean> = remember { mutableStateOf(value = false) }
    // These initial values apply only on first composition, which is why the effect below and the
    // row's click copy selectedDateMillis in again; years run from 1900 to the current year read
    // from the device clock.
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = selectedDateMillis,
        initialDisplayedMonthMillis = selectedDateMillis,
        yearRange = 1900..Year.now().value
    )
    // Keep the picker in sync when the selected date changes from outside
    LaunchedEffect(key1 = selectedDateMillis) {
        datePickerState.selectedDateMillis = selectedDateMillis
    }

    Text(
        modifier = Modifier.padding(
            horizontal = BDTheme.spacing.large
        ).padding(
            top = BDTheme.spacing.medium
        ),
        text = stringResource(id = R.string.generic_birth_date),
        style = BDTheme.typography.subtitle
    )

    // The value text falls back to a fixed placeholder unless both selectedDateMillis is non-null
    // and birthDate is non-empty, so the caller must set the two together.
    BDListItem(
        contentPadding = PaddingValues(horizontal = BDTheme.spacing.large),
        onClick = {
            datePickerState.selectedDateMillis = selectedDateMillis
            showDatePicker.value = true
        },
        content = {
            Text(
                text = stringResource(id = R.string.generic_add_birth_date),
                style = BDTheme.typography.body,
                color = if (hasError) BDTheme.colors.error else Color.Unspecified
            )
            Text(
                text = if (selectedDateMillis == null || birthDate.isNullOrEmpty()) "DD/MM/ÅÅÅÅ" else birthDate,
                style = BDTheme.typography.body
            )
        },
        trailingContent = {
            Text(
                text = "›",
                color = if (hasError) BDTheme.colors.error else Color.Unspecified
            )
        }
    )

    BDHorizontalDivider(
        modifier = Modifier.padding(horizontal = BDTheme.spacing.large),
        color = if (hasError) BDTheme.colors.error else BDTheme.colors.divider
    )

    // hasError only changes how the row looks; nothing here stops the user from opening the dialog
    // or confirming a date.
    if (hasError) {
        Spacer(modifier = Modifier.height(BDTheme.spacing.xxSmall))
        Text(
            modifier = Modifier.padding(
                horizontal = BDTheme.spacing.large
            ),
            text = stringResource(id = R.string.edit_profile_date_error),
            style = BDTheme.typography.caption,
            color = BDTheme.colors.error
        )
    }

    // The dialog is composed only while the flag is set, while datePickerState lives outside it
    // and keeps its value between openings.
    if (showDatePicker.value) {
        // Shared by both buttons so they get the same end and bottom spacing.
        val buttonModifier = Modifier.padding(end = BDTheme.spacing.extraSmall, bottom = BDTheme.spacing.extraSmall)
        // onDismissRequest only hides the dialog; a date picked but not confirmed is reset to
        // selectedDateMillis when the picker is opened again. Only the confirm button forwards a
        // date to onDateOfBirthSelected.
        DatePickerDialog(
            onDismissRequest = { showDatePicker.value = false },
            confirmButton = {
                // The picked date is passed on before the dialog closes.
                PrimaryButton(
                    text = stringResource(id = R.string.ok),
                    size = ButtonSize.SMALL,
                    onClick = {
                        datePickerState.selectedDateMillis?.let(onDateOfBirthSelected)
                        showDatePicker.value = false
                    },
                    modifier = buttonModifier
                )
            },
            dismissButton = {
                SecondaryButton(
                    text = stringResource(id = R.string.cancel),
                    size = ButtonSize.SMALL,
                    onClick = { showDatePicker.value = false },
                    modifier = buttonModifier
                )
            }
        ) {
            // Picks made here stay in datePickerState until the confirm button reads them; a null
            // selection sends nothing, but the dialog still closes.
            DatePicker(state = datePickerState)
        }
    }
}
