package se.soltador.app.screen.bookings.mybookings.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.giftcard.compose.ScreenActionContent
import se.soltador.app.giftcard.compose.ScreenActionKind
import se.soltador.design.components.emptyState

@Composable
fun BookingsEmptyState(
    title: String,
    message: String,
    onActionClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Title and message come from the caller. The single action uses the NavigateNext kind and
    // reports clicks through onActionClick.
    emptyState(
        title = title,
        message = message,
        modifier = modifier,
        content = {
            ScreenActionContent(
                kind = ScreenActionKind.NavigateNext,
                onClick = onActionClick
            )
        }
    )
}
