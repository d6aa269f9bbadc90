/*
 * Builds the profile settings screen as a view over a view model: each composition reads one UI
 * state snapshot, renders birth date, gender and settings sections plus save and delete actions,
 * and sends every user action back as a view model method reference. Two one-shot events in that
 * state, a pending navigation and a status message, run inside LaunchedEffect blocks and are then
 * cleared by writing a copy of the state back, so each is handled once. The birth date is edited
 * through a field that opens a Material3 date picker dialog, which holds its own draft selection
 * until confirmed. SettingsSection, CheckboxRow and ToggleRow are shared layout pieces for the
 * section cards and their rows.
 */
package se.soltador.app.screen.account.myaccount.v2.profile

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.lifecycle.viewmodel.compose.viewModel as composeViewModel
import se.soltador.app.R
import se.soltador.app.common.model.Gender
import se.soltador.app.common.ui.composeui.Toggle
import se.soltador.design.components.CheckBox
import se.soltador.design.mp.components.util.LoadingState
import se.soltador.design.theme.BokaTheme
import se.soltador.design.theme.BokaThemeScaffold
import java.time.Year

/**
 * Minimum height of the tappable date field, matching the 48dp touch target size used by Material
 * accessibility guidance.
 */
private val MinTouchSize = 48.dp

@Composable
fun MyAccountSettingsScreen(
    viewModel: MyAccountSettingsViewModel,
    goToAppSettings: () -> Unit,
    showSnackbar: (String) -> Unit,
    navigateBack: () -> Unit
) {
    // Read once per composition. Every section below works from this same snapshot, and the
    // effects at the end write updated copies back through setUiState.
    val state = viewModel.getUiState()

    BokaThemeScaffold(
        topBar = {
            MyAccountSettingsTopBar(
                loadingState = state.loadingState,
                onBackClick = navigateBack
            )
        },
        contentPadding = PaddingValues(BokaTheme.spacing.large),
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.xxLarge)
    ) {
        item {
            SettingsSection(title = stringResource(R.string.profile_birthdate_header)) {
                // value drives the picker's selection, while label is the text shown. A null label
                // shows a placeholder instead, and a non-null error switches the field to the
                // negative style.
                DatePickerField(
                    value = state.birthDate,
                    label = state.formattedBirthDate,
                    error = state.birthDateError,
                    onDateSelected = viewModel::onBirthDateSelected
                )
            }
        }

        item {
            val onGenderSelected: (Gender) -> Unit = viewModel::onGenderSelected
            SettingsSection(title = stringResource(R.string.profile_gender_header)) {
                // Each box always sends its own gender rather than toggling, so tapping a box that
                // is already checked sends the same value again. When gender matches neither
                // value, both boxes are unchecked. Both boxes are disabled while loadingState is
                // LOADING.
                CheckboxRow(
                    checked = state.gender == Gender.Female,
                    text = stringResource(R.string.profile_gender_female),
                    enabled = state.loadingState != LoadingState.LOADING,
                    onClick = { onGenderSelected(Gender.Female) }
                )
                CheckboxRow(
                    checked = state.gender == Gender.Male,
                    text = stringResource(R.string.profile_gender_male),
                    enabled = state.loadingState != LoadingState.LOADING,
                    onClick = { onGenderSelected(Gender.Male) }
                )
            }
        }

        item {
            SettingsSection(title = stringResource(R.string.profile_settings_header)) {
                // Only this toggle calls a method that changes a stored setting. The two below
                // both call openAppSettings, and their checked state comes from
                // state.notificationsEnabled and state.locationEnabled rather than from the tap
                // itself.
                ToggleRow(
                    checked = state.requireLogin,
                    label = stringResource(R.string.profile_require_login),
                    iconRes = R.drawable.boka_outline_lock_24,
                    iconDescription = stringResource(R.string.profile_require_login),
                    onClick = viewModel::onRequireLoginToggle
                )
                ToggleRow(
                    checked = state.notificationsEnabled,
                    label = stringResource(R.string.profile_notifications),
                    iconRes = R.drawable.boka_outline_notifications_24,
                    iconDescription = stringResource(R.string.profile_notifications),
                    onClick = viewModel::openAppSettings
                )
                ToggleRow(
                    checked = state.locationEnabled,
                    label = stringResource(R.string.profile_location),
                    iconRes = R.drawable.boka_outline_location_24,
                    iconDescription = stringResource(R.string.profile_location),
                    onClick = viewModel::openAppSettings
                )
            }
        }

        item {
            Button(
                onClick = viewModel::saveProfileChanges,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(stringResource(R.string.profile_btn_save))
            }
        }

        item {
            TextButton(
                onClick = viewModel::deleteAccount,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(stringResource(R.string.myaccount_label_accountdeletion))
            }
        }
    }

    if (state.showAccountDeletionConfirmationDialog) {
        // viewModel() caches instances by class in the current ViewModelStoreOwner. The factory
        // therefore runs only the first time the dialog opens, and later openings reuse that same
        // instance along with any state it kept.
        val accountDeletionModel = composeViewModel<AccountDeletionViewModel>(
            factory = viewModelFactory {
                initializer { AccountDeletionViewModel() }
            }
        )
        // The dialog stays composed for as long as showAccountDeletionConfirmationDialog is true.
        // onDismiss is routed to dismissAccountDeletionDialog on the settings view model.
        AccountDeletionDialog(
            viewModel = accountDeletionModel,
            onDismiss = viewModel::dismissAccountDeletionDialog
        )
    }

    if (state.userDrivenNavigation != null)
        // The effect is keyed on the navigation value. Clearing that value to null afterwards
        // removes the effect from composition, so a later request with the same value starts a
        // fresh effect instead of being skipped as unchanged.
        LaunchedEffect(state.userDrivenNavigation) {
            when (state.userDrivenNavigation) {
                MyAccountSettingsNavigation.OpenAppSettings -> goToAppSettings()
            }
            // Re-reads the state instead of copying the captured snapshot, so changes made since
            // this composition are kept and only the navigation field is reset.
            viewModel.setUiState(viewModel.getUiState().copy(userDrivenNavigation = null))
        }

    if (state.statusMessage != null) {
        LaunchedEffect(state.statusMessage) {
            // showSnackbar is a plain callback, so the message is cleared as soon as the call
            // returns rather than when the snackbar goes away. Clearing it follows the same
            // clear-after-use pattern as the navigation effect, which keeps the message from being
            // shown twice.
            showSnackbar(state.statusMessage)
            viewModel.setUiState(viewModel.getUiState().copy(statusMessage = null))
        }
    }

}

/**
 * Shows the current birth date in a bordered, tappable row and edits it in a dialog. The picker
 * state acts as a draft: it is reset to value each time the row is tapped, and onDateSelected runs
 * only on confirm with a non-null selection. Cancelling or dismissing the dialog therefore leaves
 * value untouched.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun DatePickerField(
    value: Long?,
    label: String?,
    error: String?,
    onDateSelected: (Long?) -> Unit
) {
    var showPicker by remember { mutableStateOf(false) }
    // The initial selection is read only when the state is first remembered. Selectable years run
    // from 1900 through the current calendar year, taken from the system default clock and time
    // zone.
    val datePickerState = rememberDatePickerState(
        value,
        yearRange = IntRange(1900, Year.now().value)
    )
    // Keeps the draft selection in step whenever value changes from outside, since
    // rememberDatePickerState ignores initial values passed after the first composition.
    LaunchedEffect(value) {
        datePickerState.selectedDateMillis = value
    }
    // The border, the error icon and the error text share this color
    val borderColor = if (error == null) BokaTheme.colors.border.regular else BokaTheme.colors.border.negative
    Column(
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.extraSmall)
    ) {

        // clip comes before clickable so the ripple follows the rounded corners. clickable comes
        // before padding so the whole bordered box, padding included, reacts to taps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(MinTouchSize)
                .clip(RoundedCornerShape(BokaTheme.spacing.cornerRadius.m))
                .border(
                    width = 1.dp,
                    color = borderColor,
                    shape = RoundedCornerShape(BokaTheme.spacing.cornerRadius.m)
                )
                .clickable {
                    // Discards any draft left from an earlier cancelled opening, so the dialog
                    // always opens on the saved value.
                    datePickerState.selectedDateMillis = value
                    showPicker = true
                }
                .padding(BokaTheme.spacing.medium, BokaTheme.spacing.small),
            horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
            verticalAlignment = Alignment.CenterVertically
        ) {

            Icon(
                painter = painterResource(id = R.drawable.boka_outline_calendar_month_24),
                contentDescription = stringResource(id = R.string.profile_choose_birthdate),
            )

            // A null label shows the placeholder in the secondary color to set it apart from a
            // chosen date.
            Text(
                text = label ?: stringResource(id = R.string.profile_choose_birthdate),
                modifier = Modifier.weight(1f),
                color = if (label == null) BokaTheme.colors.content.secondary else BokaTheme.colors.content.onSurface,
                style = BokaTheme.typography.body
            )

            if (error != null) {
                // No content description is given because the error text below the row carries the
                // message.
                Icon(
                    painter = painterResource(id = R.drawable.boka_error_bold_24),
                    contentDescription = null,
                    tint = borderColor
                )
            }

        }

        if (error != null) {
            Text(
                error,
                modifier = Modifier.padding(start = BokaTheme.spacing.xLarge),
                color = borderColor,
                style = BokaTheme.typography.body.caption
            )
        }

    }

    if (showPicker) {
        val buttonModifier = Modifier.padding(end = BokaTheme.spacing.large, bottom = BokaTheme.spacing.medium)
        // Tapping outside the dialog or pressing back calls onDismissRequest, which closes the
        // dialog without applying the draft, just as cancel does.
        DatePickerDialog(
            onDismissRequest = { showPicker = false },
            confirmButton = {
                Text(
                    stringResource(id = R.string.general_confirm),
                    modifier = buttonModifier.clickable {
                        // When no date is selected, the callback is skipped and the dialog just
                        // closes. Confirm therefore never sends null, even though onDateSelected
                        // accepts it.
                        datePickerState.selectedDateMillis?.also(onDateSelected)
                        showPicker = false
                    }
                )
            },
            dismissButton = {
                Text(
                    stringResource(id = R.string.general_cancel),
                    modifier = buttonModifier.clickable {
                        showPicker = false
                    }
                )
            }
        ) {
            DatePicker(
                state = datePickerState
            )
        }
    }
}

/**
 * Card with a title and a content column. The default contentPadding uses the same xxLarge
 * horizontal inset as the title, so rows line up under it. Passing a different value changes only
 * the content inset.
 */
@Composable
private fun SettingsSection(
    title: String,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(
        horizontal = BokaTheme.spacing.xxLarge
    ),
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(BokaTheme.spacing.cornerRadius.l))
            .background(BokaTheme.colors.surface, RectangleShape)
            .border(
                1.dp,
                BokaTheme.colors.border.regular,
                RoundedCornerShape(BokaTheme.spacing.cornerRadius.l)
            )
            .padding(vertical = BokaTheme.spacing.xxLarge),
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.large)
    ) {
        Text(
            text = title,
            modifier = Modifier
                .padding(horizontal = BokaTheme.spacing.xxLarge),
            color = BokaTheme.colors.content.onSurface,
            style = BokaTheme.typography.title
        )

        Column(
            modifier = Modifier.padding(contentPadding),
            verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.large)
        ) {
            content()
        }
    }

}

@Composable
private fun CheckboxRow(
    checked: Boolean,
    text: String,
    enabled: Boolean,
    onClick: () -> Unit
) {
    // There is no start padding, so the checkbox sits against the left edge of the shaded row
    // while the other three sides get medium padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(BokaTheme.spacing.cornerRadius.m))
            .background(BokaTheme.colors.surface.surfaceSubtle, RectangleShape)
            .padding(
                top = BokaTheme.spacing.medium,
                end = BokaTheme.spacing.medium,
                bottom = BokaTheme.spacing.medium
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.extraSmall)
    ) {
        // The flag disables the checkbox when set
        CheckBox(
            checked,
            onClick,
            null,
            !enabled
        )

        // The label is the profile_mark_as string formatted with the given text as its argument.
        Text(
            stringResource(id = R.string.profile_mark_as, text),
            color = BokaTheme.colors.content.onSurface,
            style = BokaTheme.typography.label
        )
    }
}

/**
 * Only the Toggle receives onClick. The row itself has no click handler, so taps on the icon or
 * label trigger nothing.
 */
@Composable
private fun ToggleRow(
    checked: Boolean,
    label: String,
    @DrawableRes iconRes: Int,
    iconDescription: String,
    onClick: () -> Unit
) {
    // Unlike the other rows, this one has a border but no clip or background fill.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                1.dp,
                BokaTheme.colors.border.regular,
                RoundedCornerShape(BokaTheme.spacing.cornerRadius.m)
            )
            .padding(BokaTheme.spacing.medium, BokaTheme.spacing.extraSmall),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium)
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = iconDescription,
        )
        Text(
            label,
            modifier = Modifier.weight(1f), color = BokaTheme.colors.content.onSurface,
            style = BokaTheme.typography.body
        )
        Toggle(
            checked,
            null,
            PaddingValues(0.dp),
            false,
            onClick
        )
    }
}
