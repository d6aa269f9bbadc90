/*
 * Offers to put the user on the waitlist for a fully booked slot, shown in a modal bottom sheet.
 * The title says the slot is fully booked. The body lists the place, the slot's service name and
 * its date and time in the place's zone. The actions area hands onClick and isFetching to
 * PlaceSectionContent as its confirm action and fetching flag. Callers can pass their own
 * sheetState to control the sheet from outside. Otherwise a remembered, fully expanded state is
 * used.
 */
package se.soltador.app.screen.place.details.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import java.time.ZoneId
import se.soltador.app.prod.R
import se.soltador.app.screen.place.details.PlaceSectionContent
import se.soltador.app.screen.place.details.model.DailyScheduleSlot
import se.soltador.app.utils.FormatUtils
import se.soltador.design.components.modal.ModalBottomSheet
import se.soltador.design.theme.BokaTheme

/**
 * skipPartiallyExpanded = true opens the sheet fully, with no half-height stop. The actions slot
 * holds the confirm action and isFetching. The content shows the selected slot in placeTimeZone.
 */
@OptIn(ExperimentalMaterial3Api::class)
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
        actions = {
            PlaceSectionContent(
                onConfirm = onClick,
                isFetching = isFetching,
            )
        },
        sheetState = sheetState,
    ) {
        AddToWaitlistDialogBody(
            placeName = placeName,
            selectedPlaceSlot = slot,
            placeTimeZone = placeTimeZone,
        )
    }
}

/** The place, the service and the slot's time as the place's clock shows it. */
@Composable
private fun AddToWaitlistDialogBody(placeName: String, selectedPlaceSlot: DailyScheduleSlot, placeTimeZone: String) {
    Column(verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small)) {
        Text(text = placeName, style = BokaTheme.typography.body.strong, color = BokaTheme.colors.text.primary)
        Text(text = selectedPlaceSlot.service.name, style = BokaTheme.typography.body.regular, color = BokaTheme.colors.text.primary)
        // The same instant is read in placeTimeZone. For example, 10:00 at offset +00 becomes
        // 11:00 in a zone at UTC+1. toLocalDateTime then drops the zone, so the text shows no
        // offset. ZoneId.of throws a DateTimeException if placeTimeZone is not a valid zone id.
        Text(
            text = FormatUtils.formatDateTimeLong(
                selectedPlaceSlot.dateTime.atZoneSameInstant(ZoneId.of(placeTimeZone)).toLocalDateTime()
            ),
            style = BokaTheme.typography.body.regular,
            color = BokaTheme.colors.text.secondary,
        )
    }
}
