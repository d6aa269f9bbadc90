/*
 * Renders the account settings screen from the view model's UI state and turns one-shot fields of
 * that state into side effects. MyAccountSettingsScreen shows the list, the one dialog named by
 * dialogToShow, and a back handler while changes are unsaved. Navigation requests and status
 * messages run in LaunchedEffect blocks that act and then set their field back to null with
 * setUiState on a fresh copy of the state. The other composables are building blocks: a titled
 * card, an icon row with a toggle, a date field with its own picker dialog, and a login checkbox
 * row.
 */
package se.soltador.app.screen.account.myaccount.profile

import androidx.activity.compose.BackHandler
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
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import java.time.Year
import se.soltador.app.prod.R
import se.soltador.design.components.CheckBox
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.PrimaryButton
import se.soltador.design.components.button.SecondaryButton
import se.soltador.design.components.Toggle
import se.soltador.app.screen.account.myaccount.edit.model.MyAccountSettingsMode
import se.soltador.design.components.toolbar.AppHeaderWithNavigation
import se.soltador.design.components.toolbar.ToolbarNavigationType
import se.soltador.design.icons.Icons
import se.soltador.design.theme.BokaTheme
import se.soltador.design.theme.LazyScaffold
import se.soltador.design.util.rememberThrottledClick

/**
 * Fixed height of the date field's clickable row; used only by DatePickerField.
 */
private val minRowHeight = 48.dp

/**
 * goToAppSettings and showSnackbar are called from effects after the matching state field is set.
 * navigateBack is called directly when nothing is unsaved, or after the user confirms leaving in
 * the unsaved changes dialog.
 */
@Composable
fun MyAccountSettingsScreen(
    viewModel: MyAccountSettingsViewModel,
    goToAppSettings: () -> Unit,
    showSnackbar: (String) -> Unit,
    navigateBack: () -> Unit
) {
    // These values are read once per composition; the effects below call getUiState again before
    // clearing a field, so they copy the latest state and not this snapshot.
    val state = viewModel.getUiState()
    val navigation = state.userDrivenNavigation
    val dialog = state.dialogToShow

    // OnlyInfo mode gets the lite edit title and any other mode gets the profile settings title.
    // The content builder is made from state and viewModel and then invoked with the scaffold's
    // content scope.
    LazyScaffold(
        topBar = {
            // Back with unsaved changes asks first, through the same dialog as the system back.
            AppHeaderWithNavigation(
                stringResource(if (state.mode is MyAccountSettingsMode.OnlyInfo) R.string.edit_profile_lite_title else R.string.profile_settings),
                ToolbarNavigationType.BACK,
                if (state.hasUnsavedChanges) viewModel::showUnsavedChangesDialog else navigateBack,
                Modifier.fillMaxWidth()
            )
        },
        contentPadding = PaddingValues(BokaTheme.spacing.xLarge),
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.xl3),
        content = { MyAccountSettingsListBuilder(state, viewModel)(this) }
    )

    // dialogToShow holds a single value, so at most one dialog is shown and null shows none.
    dialog?.let {
        when (it) {
            MyAccountSettingsDialog.AccountDeletionDialog -> {
                // The lifecycle viewModel initializer reuses an AccountDeletionViewModel already
                // held by the current owner and only calls the lambda when there is none.
                val accountDeletionViewModel: AccountDeletionViewModel = viewModel { AccountDeletionViewModel() }
                AccountDeletionDialog(
                    viewModel = accountDeletionViewModel,
                    onDismiss = viewModel::dismissDialog
                )
            }

            MyAccountSettingsDialog.UnsavedChangesDialog -> {
                // Confirming leaves without saving: the dialog is dismissed first and then
                // navigateBack runs. Dismissing only closes the dialog and keeps the edits.
                val onConfirm = rememberThrottledClick {
                    viewModel.dismissDialog()
                    navigateBack()
                }
                UnsavedChangesDialog(
                    onProceed = onConfirm,
                    onDismiss = viewModel::dismissDialog
                )
            }
        }
    }
    // BackHandler is composed only while changes are unsaved, so with no changes the system back
    // is left to other handlers.
    if (state.hasUnsavedChanges) {
        BackHandler {
            viewModel.showUnsavedChangesDialog()
        }
    }
    navigation?.let {
        // Keyed on the request, so a new value starts a fresh effect; once goToAppSettings has run
        // the field is nulled, which drops this block on the next composition.
        LaunchedEffect(navigation) {
            when (it) {
                MyAccountSettingsNavigation.OpenAppSettings -> {
                    goToAppSettings()
                    viewModel.setUiState(
                        viewModel.getUiState()
                            .copy(userDrivenNavigation = null)
                    )
                }
            }
        }
    }

    state.statusMessage?.let {
        // Keyed on the message text: the snackbar is shown once and statusMessage is cleared, so
        // the message is not shown again on recomposition.
        LaunchedEffect(it) {
            showSnackbar(it)
            viewModel.setUiState(
                viewModel.getUiState()
                    .copy(statusMessage = null)
            )
        }
    }
}

/**
 * Draws a full-width card clipped to the large shape with a border and surface background. The
 * title always has xl3 horizontal padding, while content gets the padding parameter, so a caller
 * can change the content inset without moving the title.
 */
@Composable
fun SettingsSection(
    title: String,
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(horizontal = BokaTheme.spacing.xl3),
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(BokaTheme.shapes.large)
            .background(BokaTheme.colors.background.surface)
            .border(
                width = 1.dp,
                color = BokaTheme.colors.border.primary,
                shape = BokaTheme.shapes.large
            )
            .padding(vertical = BokaTheme.spacing.xl3),
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.xLarge)
    ) {
        Text(
            text = title,
            style = BokaTheme.typography.title.medium,
            color = BokaTheme.colors.text.primary,
            modifier = Modifier.padding(horizontal = BokaTheme.spacing.xl3)
        )
        // Items inside content are spaced by xLarge, the same gap as between title and content.
        Column(
            modifier = Modifier.padding(padding),
            verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.xLarge)
        ) {
            content()
        }
    }
}

/**
 * A bordered row with an icon, a label that fills the remaining width through weight(1f), and a
 * Toggle. description is only the icon's accessibility text, and onToggle is handed straight to
 * the Toggle's onCheckedChange.
 */
@Composable
fun IconToggleRow(
    isEnabled: Boolean,
    label: String,
    icon: Int,
    description: String?,
    onToggle: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = BokaTheme.colors.border.secondary,
                shape = BokaTheme.shapes.medium
            )
            .padding(start = BokaTheme.spacing.large, end = BokaTheme.spacing.small),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.large)
    ) {
        // A null description leaves the icon without accessibility text.
        Icon(
            painter = painterResource(icon),
            contentDescription = description
        )
        Text(
            text = label,
            style = BokaTheme.typography.body.large,
            modifier = Modifier.weight(1f),
            color = BokaTheme.colors.text.primary
        )
        Toggle(
            checked = isEnabled,
            onCheckedChange = onToggle
        )
    }
}

/**
 * A clickable birth date field in epoch milliseconds that opens a Material3 DatePickerDialog. The
 * picked date reaches onDateSelected only when OK is pressed; Cancel or dismissing drops it. A
 * null label shows the birth date hint in secondary color. A non-null error colors the border and
 * a warning icon and shows the text below.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DatePickerField(
    selectedDateMillis: Long?,
    label: String?,
    error: String?,
    onDateSelected: (Long?) -> Unit
) {
    // Dialog visibility lives only in this composable, not in the view model.
    var showDatePicker by remember { mutableStateOf(false) }
    // The initial selection is used only when this state is first created, which is why the effect
    // above and the click handler copy selectedDateMillis in again. Years run from 1900 to the
    // current year.
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = selectedDateMillis,
        yearRange = 1900..Year.now().value
    )
    // Keeps the picker in sync when the selected date changes from outside.
    LaunchedEffect(selectedDateMillis) {
        datePickerState.selectedDateMillis = selectedDateMillis
    }
    // Used for the border, the warning icon tint and the error text: negative while error is set,
    // the primary border color otherwise.
    val containerColor = if (error != null) {
        BokaTheme.colors.border.negative
    } else BokaTheme.colors.border.primary
    Column(
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium),
            modifier = Modifier
                .fillMaxWidth()
                .height(minRowHeight)
                .clip(BokaTheme.shapes.medium)
                .border(1.dp, containerColor, BokaTheme.shapes.medium)
                .clickable {
                    // Resets the picker to the committed value, so a date left selected before a
                    // Cancel is not shown on the next open.
                    datePickerState.selectedDateMillis = selectedDateMillis
                    showDatePicker = true
                }
                .padding(
                    horizontal = BokaTheme.spacing.large,
                    vertical = BokaTheme.spacing.medium
                )
        ) {
            Icon(
                painter = painterResource(Icons.Calendar.calendar),
                contentDescription = stringResource(R.string.generic_birth_date)
            )
            // The label is the already formatted date; without it the generic birth date text acts
            // as a placeholder.
            Text(
                text = label ?: stringResource(R.string.generic_birth_date),
                color = if (label != null) {
                    BokaTheme.colors.text.primary
                } else {
                    BokaTheme.colors.text.secondary
                },
                style = BokaTheme.typography.body.large,
                modifier = Modifier.weight(1f)
            )
            if (error != null) {
                Icon(
                    painter = painterResource(Icons.Shapes.warning),
                    contentDescription = null,
                    tint = containerColor
                )
            }
        }
        if (error != null) {
            Text(
                text = error,
                style = BokaTheme.typography.body.small,
                color = containerColor,
                modifier = Modifier.padding(start = BokaTheme.spacing.xxLarge)
            )
        }
    }
    // The dialog is composed only while showDatePicker is true; both buttons share one padding
    // modifier.
    if (showDatePicker) {
        val buttonModifier = Modifier.padding(end = BokaTheme.spacing.xLarge, bottom = BokaTheme.spacing.large)
        DatePickerDialog(
            onDismissRequest = { showDatePicker = false },
            confirmButton = {
                PrimaryButton(stringResource(R.string.ok), ButtonSize.SMALL, {
                    // Passes the picker's current selection, which is null when nothing is
                    // selected, then closes the dialog.
                    onDateSelected(datePickerState.selectedDateMillis)
                    showDatePicker = false
                }, buttonModifier)
            },
            dismissButton = {
                SecondaryButton(stringResource(R.string.cancel), ButtonSize.SMALL, { showDatePicker = false }, buttonModifier)
            }
        ) {
            DatePicker(state = datePickerState)
        }
    }
}

/**
 * Checkbox row for the login requirement. When isDisabled is true the checkbox is disabled,
 * so the user cannot change it.
 */
@Composable
fun RequireLoginRow(
    isEnabled: Boolean,
    description: String,
    isDisabled: Boolean,
    onLoginToggle: () -> Unit
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
        modifier = Modifier
            .fillMaxWidth()
            .clip(BokaTheme.shapes.medium)
            .background(BokaTheme.colors.surface.surfaceSubtle)
            .padding(
                top = BokaTheme.spacing.large,
                end = BokaTheme.spacing.large,
                bottom = BokaTheme.spacing.large
            )
    ) {
        // isDisabled only disables the checkbox; the row itself has no click handler, so nothing
        // in it reacts to taps then.
        CheckBox(
            checked = isEnabled,
            onClick = onLoginToggle,
            enabled = !isDisabled
        )
        // description is inserted into the localized login requirement text as a format argument.
        Text(
            text = stringResource(R.string.profile_account_require_login_information, description),
            color = BokaTheme.colors.text.primary,
            style = BokaTheme.typography.body.regular
        )
    }
}
