/*
 * Renders a small rounded status pill for a booking: an icon and a short text on a tinted
 * background. Four `when` expressions each map the status to one visual property: icon, background
 * color, content color and localized label. Because each `when` is an expression over the enum
 * with no `else`, adding a new `BookingStatus` constant stops compilation until every mapping
 * handles it. The chosen values then feed one `Row`, where the icon and the text share the same
 * content color.
 */
package se.soltador.app.screen.bookings.mybookings.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.soltador.app.common.model.BookingStatus
import se.soltador.app.prod.R
import se.soltador.design.icons.Icons
import se.soltador.design.theme.BokaTheme

@Composable
fun BookingStatusLabel(status: BookingStatus, modifier: Modifier = Modifier) {
    // A `CONFIRMED` booking gets the "upcoming" icon and, below, the upcoming-booking string, so
    // the pill reads as upcoming rather than as confirmed.
    val icon = when (status) {
        BookingStatus.FINISHED -> Icons.Calendar.finished
        BookingStatus.CONFIRMED -> Icons.Calendar.upcoming
        BookingStatus.CANCELLED -> Icons.Calendar.cancelled
    }
    val backgroundColor = when (status) {
        BookingStatus.FINISHED -> BokaTheme.colors.background.subtle
        BookingStatus.CONFIRMED -> BokaTheme.colors.background.positive
        BookingStatus.CANCELLED -> BokaTheme.colors.background.negative
    }
    // One color is used for both the icon tint and the text, so they always match. `FINISHED` uses
    // the primary foreground on a subtle background rather than a status tint.
    val contentColor = when (status) {
        BookingStatus.FINISHED -> BokaTheme.colors.foreground.primary
        BookingStatus.CONFIRMED -> BokaTheme.colors.foreground.positive
        BookingStatus.CANCELLED -> BokaTheme.colors.foreground.negative
    }
    val labelText = when (status) {
        BookingStatus.FINISHED -> stringResource(id = R.string.bookings_finished_booking)
        BookingStatus.CONFIRMED -> stringResource(id = R.string.bookings_upcoming_booking)
        BookingStatus.CANCELLED -> stringResource(id = R.string.bookings_cancelled_booking)
    }
    // `clip` comes before `background` so the fill follows the rounded shape. `padding` comes
    // after both so the padded area is colored too. The end padding is large while the other sides
    // are medium, giving extra room after the text.
    Row(
        modifier = modifier
            .clip(BokaTheme.shapes.small)
            .background(color = backgroundColor)
            .padding(
                start = BokaTheme.spacing.medium,
                top = BokaTheme.spacing.medium,
                end = BokaTheme.spacing.large,
                bottom = BokaTheme.spacing.medium
            ),
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The content description is null because the text next to the icon already names the
        // status.
        Icon(
            painter = painterResource(id = icon),
            tint = contentColor,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
        Text(
            text = labelText,
            color = contentColor,
            style = BokaTheme.typography.label.small,
        )
    }
}
