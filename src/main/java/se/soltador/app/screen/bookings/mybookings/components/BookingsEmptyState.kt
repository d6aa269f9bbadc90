/*
 * Fills the shared `emptyState` layout with a caller-supplied title and message, plus one large
 * outlined button that calls `onActionClick` when tapped.
 */
package se.soltador.app.screen.bookings.mybookings.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.OutlinedButton
import se.soltador.design.components.emptyState

@Composable
fun BookingsEmptyState(
    title: String,
    message: String,
    onActionClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The button label is always the fixed my-bookings empty-state string; callers choose only the
    // texts above it and the action.
    emptyState(
        title = title,
        message = message,
        modifier = modifier,
        content = {
            OutlinedButton(stringResource(R.string.my_bookings_empty_button), ButtonSize.LARGE, onActionClick)
        }
    )
}
