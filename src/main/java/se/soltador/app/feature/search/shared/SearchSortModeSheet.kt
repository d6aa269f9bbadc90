package se.soltador.app.feature.search.shared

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

/**
 * The sort choice is held locally and only reported through onSortModeChanged when apply is
 * pressed.
 */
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
    var showPermissionDialog by remember { mutableStateOf(false) }
    // Seeded from mode once; remember has no key, so a later mode value does not reset a pending
    // choice.
    var selectedMode by remember { mutableStateOf(mode) }
    var showLocationDialog by remember { mutableStateOf(false) }

    val context = LocalContext.current

    val permissionLauncher = rememberPermissionLauncher(
        context = context,
        onPermissionGranted = { selectedMode = selectedMode },
        onPermissionDenied = { showLocationDialog = true },
    )

    // Apply is enabled only when the choice differs from the incoming mode, and a null choice is
    // never reported.
    ModalBottomSheet(
        title = stringResource(id = R.string.smt_sort_by),
        onDismissRequest = onDismiss,
        bottomBar = {
            SortModeApplyButton(
                enabled = selectedMode != mode,
                onClick = {
                    selectedMode?.let(onSortModeChanged)
                    showPermissionDialog = true
                },
            )
        },
        sheetState = state,
    ) {
        sortModes.forEach { sortMode ->
            TextRadioButton(
                sortMode = sortMode,
                selectedMode = selectedMode,
                onClick = {
                    if (sortMode == SortMode.CLOSEST_TO_ME && isLocationEnabled?.invoke() != true) {
                        permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                    } else {
                        selectedMode = sortMode
                    }
                },
            )
        }
    }

    // Opened on permission denial; both actions clear the flag so the dialog closes.
    if (showLocationDialog) {
        PermissionSettingsDialog(
            onOpenSettings = {
                onOpenLocationSettingsClick()
                showLocationDialog = false
            },
            onDismiss = { showLocationDialog = false },
        )
    }

    // Hides the sheet before dismissing it
    if (showPermissionDialog) {
        // Keyed on Unit, so this runs once per time the flag turns true. hide() suspends until the
        // sheet is hidden; with no state, onDismiss runs at once.
        LaunchedEffect(Unit) {
            state?.hide()
            onDismiss()
        }
    }
}
