/*
 * Asks the user to confirm moving a booking to a new time. The body text shows the formatted
 * display time. The right button hands the same data it was given back through onContinue.
 */
package se.soltador.app.screen.booking.v2.picktime

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.pitcktime.ChangeTimeData
import se.soltador.app.utils.FormatUtils
import se.soltador.design.components.BDDialog
import se.soltador.design.components.BDDialogButton
import se.soltador.design.components.BDDialogFooterData

@Composable
internal fun ConfirmTimeChangeDialog(
    data: ChangeTimeData,
    onContinue: (ChangeTimeData) -> Unit,
    onClose: () -> Unit
) {
    val heading = stringResource(R.string.pick_time_change_time_dialog_title)
    // FormatUtils is passed a Resources object rather than reading strings from composition, so
    // the current context is fetched here to supply it.
    val context = LocalContext.current

    // Cancel and dismissing the dialog both call onClose, so only the Change button reaches
    // onContinue. The time in the body is formatted with its timezone forced visible by
    // overwriteShowTimezone.
    BDDialog(
        footer = BDDialogFooterData(
            leftButton = BDDialogButton(
                text = stringResource(id = R.string.cancel),
                onClick = onClose
            ),
            rightButton = BDDialogButton(
                text = stringResource(id = R.string.generic_change),
                onClick = {
                    onContinue(data)
                }
            )
        ),
        onDismissClicked = onClose,
        title = heading,
        text = stringResource(
            id = R.string.pick_time_change_time_dialog_body,
            FormatUtils.formatDateTime(
                data.display,
                context.resources,
                overwriteShowTimezone = true
            )
        )
    )
}
