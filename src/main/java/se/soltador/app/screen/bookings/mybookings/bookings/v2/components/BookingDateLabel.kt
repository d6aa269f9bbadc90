/*
 * Shows a booking date coloured by its status: confirmed positive, cancelled negative and struck
 * through, finished tertiary.
 */
package se.soltador.app.screen.bookings.mybookings.bookings.v2.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import se.soltador.app.common.model.BookingStatus
import se.soltador.design.theme.BokaTheme

@Composable
fun DateLabel(date: String, status: BookingStatus, textStyle: TextStyle, modifier: Modifier = Modifier) {
    Text(
        text = date,
        color = when (status) {
            // The when has no else branch, so any new BookingStatus value stops this from
            // compiling until it gets a colour here.
            BookingStatus.CONFIRMED -> BokaTheme.colors.text.positive
            BookingStatus.CANCELLED -> BokaTheme.colors.text.negative
            BookingStatus.FINISHED -> BokaTheme.colors.text.tertiary
        },
        textDecoration = if (status == BookingStatus.CANCELLED) TextDecoration.LineThrough else null,
        style = textStyle,
        modifier = modifier,
    )
}
