/*
 * Shows a waitlist prompt as a modal bottom sheet with a title from a string resource. The action
 * slot receives onClick and isInWaitlist, and the body receives the place name, slot and time
 * zone.
 */
package se.soltador.app.screen.place.v2.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.soltador.app.R
import se.soltador.app.screen.place.v2.model.DailyScheduleSlot
import se.soltador.design.components.modal.BMPModalBottomSheet

/**
 * The opt-in is required because SheetState and rememberModalBottomSheetState are experimental
 * Material 3 APIs. The default state is remembered at the call site, and callers can pass their
 * own state to control the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddToWaitlistDialog(
    placeName: String,
    placeTimeZone: String,
    slot: DailyScheduleSlot,
    isInWaitlist: Boolean,
    onClick: () -> Unit,
    onDismiss: () -> Unit,
    state: SheetState = rememberModalBottomSheetState(),
) {
    BMPModalBottomSheet(
        title = stringResource(R.string.waitlist_entry_dialog_title),
        onDismiss = onDismiss,
        actions = {
            AddToWaitlistDialogAction(onClick = onClick, isInWaitlist = isInWaitlist)
        },
        sheetState = state
    ) {
        AddToWaitlistDialogBody(placeName = placeName, slot = slot, placeTimeZone = placeTimeZone)
    }
}
