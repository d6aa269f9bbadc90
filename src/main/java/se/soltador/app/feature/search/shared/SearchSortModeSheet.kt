/*
 * Shows a modal bottom sheet of sort modes, where taps change only a local selection and the
 * caller hears of it only when apply is pressed. Choosing CLOSEST_TO_ME while location is not
 * reported as enabled first requests fine-location permission. A grant selects that mode; a denial
 * opens a settings dialog instead. Apply reports the selection and then sets a flag, which runs an
 * effect that animates the sheet closed before calling onDismiss.
 */
package se.soltador.app.feature.search.shared

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.PrimaryButton
import se.soltador.design.components.form.RadioButton
import se.soltador.design.theme.BokaTheme
import android.Manifest
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import se.soltador.app.common.model.SortMode
import se.soltador.app.feature.search.shared.utils.PermissionSettingsDialog
import se.soltador.app.feature.search.shared.utils.rememberPermissionLauncher
import se.soltador.app.prod.R
import se.soltador.design.components.modal.ModalBottomSheet

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SortModeSheet(
    sortModes: List<SortMode>,
    mode: SortMode?,
    onSortModeChanged: (SortMode) -> Unit,
    onDismiss: () -> Unit,
    isLocationEnabled: (() -> Boolean)? = { true },
    onOpenLocationSettingsClick: () -> Unit,
    state: SheetState? = rememberModalBottomSheetState(skipPartiallyExpanded = true),
) {
    // Once set by apply, this stays true and starts the hide-then-dismiss effect.
    var showPermissionDialog by remember { mutableStateOf(false) }
    // remember has no key, so later changes to the mode argument do not reset a selection already
    // in progress.
    var selectedMode by remember { mutableStateOf(mode) }
    var showLocationDialog by remember { mutableStateOf(false) }

    val context = LocalContext.current

    // Each result only changes local state: a grant selects CLOSEST_TO_ME, and a denial shows the
    // settings dialog.
    val permissionLauncher = rememberPermissionLauncher(
        context = context,
        onGranted = { selectedMode = SortMode.CLOSEST_TO_ME },
        onDenied = { showLocationDialog = true },
    )

    ModalBottomSheet(
        title = stringResource(id = R.string.smt_sort_by),
        onDismiss = onDismiss,
        sheetState = state ?: rememberModalBottomSheetState(skipPartiallyExpanded = true),
    ) {
        sortModes.forEach { sortMode ->
            TextRadioButton(
                sortMode = sortMode,
                selectedMode = selectedMode,
                onClick = {
                    if (sortMode == SortMode.CLOSEST_TO_ME && isLocationEnabled?.invoke() != true) {
                        // Reached when isLocationEnabled is null or does not return true; the
                        // radio does not change until the permission callback runs.
                        permissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))
                    } else {
                        // Any other mode, or CLOSEST_TO_ME with location enabled, is selected at
                        // once without notifying the caller.
                        selectedMode = sortMode
                    }
                },
            )
        }
        // Enabled only when the selection differs from the incoming mode; for example, reopening
        // with the current mode still selected leaves it disabled.
        SortModeApplyButton(
            enabled = selectedMode != mode,
            onClick = {
                selectedMode?.let(onSortModeChanged)
                showPermissionDialog = true
            },
        )
    }

    // Opening settings also closes the dialog; the sort selection is left unchanged in both paths.
    if (showLocationDialog) {
        PermissionSettingsDialog(
            onOpenSettingsClick = {
                onOpenLocationSettingsClick()
                showLocationDialog = false
            },
            onDismiss = { showLocationDialog = false },
        )
    }

    // Hides the sheet before dismissing it
    if (showPermissionDialog) {
        // Keyed on Unit, so it runs once; hide() suspends until the sheet animation ends, and with
        // a null state onDismiss runs immediately.
        LaunchedEffect(Unit) {
            state?.hide()
            onDismiss()
        }
    }
}

/**
 * One sort choice: its label beside a radio button; the whole row selects it.
 */
@Composable
private fun TextRadioButton(sortMode: SortMode, selectedMode: SortMode?, onClick: () -> Unit) {
    // The row and the radio share one onClick, so either tap goes through the same permission
    // check.
    Row(
        Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = BokaTheme.spacing.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight makes the label take the free width, pushing the radio to the row's end.
        Text(stringResource(sortMode.labelRes), Modifier.weight(1f))
        RadioButton(selected = sortMode == selectedMode, onClick = onClick)
    }
}

/**
 * Full width, with medium spacing above to separate it from the last option.
 */
@Composable
private fun SortModeApplyButton(enabled: Boolean, onClick: () -> Unit) {
    PrimaryButton(
        stringResource(R.string.show_results),
        ButtonSize.LARGE,
        onClick,
        Modifier
            .fillMaxWidth()
            .padding(top = BokaTheme.spacing.medium),
        enabled = enabled,
    )
}
