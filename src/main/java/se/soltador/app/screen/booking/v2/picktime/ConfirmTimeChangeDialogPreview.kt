/*
 * Renders the time-change confirmation dialog in the IDE preview with sample data and callbacks
 * that do nothing.
 */
package se.soltador.app.screen.booking.v2.picktime

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import se.soltador.app.screen.booking.pitcktime.ChangeTimeData
import java.time.LocalDateTime
import java.time.OffsetDateTime

@Composable
@Preview
internal fun ConfirmTimeChangeDialogPreview() {
    // Both times are taken from the current moment, so the body shows roughly the present local
    // time.
    val data = ChangeTimeData(
        activeBookingId = 1,
        new = OffsetDateTime.now(),
        display = LocalDateTime.now()
    )
    ConfirmTimeChangeDialog(
        data = data,
        onContinue = {},
        onClose = {}
    )
}
