package se.soltador.app.screen.place.details.ui

import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.app.screen.place.details.PlaceSectionContent
import se.soltador.app.screen.place.details.model.DailyScheduleSlot
import se.soltador.design.components.modal.ModalBottomSheet

/**
 * skipPartiallyExpanded = true opens the sheet fully, with no half-height stop. The content slot
 * holds the confirm action and isFetching. content2 shows the selected slot in placeTimeZone.
 */
@Composable
fun AddToWaitlistDialog(
    placeName: String,
    placeTimeZone: String,
    slot: DailyScheduleSlot,
    isFetching: Boolean,
    onClick: () -> Unit,
    onDismiss: () -> Unit,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
) {
    ModalBottomSheet(
        onDismiss = onDismiss,
        title = stringResource(R.string.fully_booked_waitlist_available),
        content = {
            PlaceSectionContent(
                onConfirm = onClick,
                isFetching = isFetching,
            )
        },
        content2 = {
            SearchRouteContent(
                placeName = placeName,
                selectedPlaceSlot = slot,
                placeTimeZone = placeTimeZone,
            )
        },
        sheetState = sheetState,
    )
}
