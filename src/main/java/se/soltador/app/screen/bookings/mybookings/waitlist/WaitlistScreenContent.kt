/*
 * Renders the waitlist dialog body, an error row and an empty-state row, all wired to the one
 * onAction callback given at construction. The dialog shows a message, a row of three labels, a
 * bordered row with a toggle and a full-width outlined button. The two list-item composables wrap
 * the shared error and empty-state components in screen-level padding. Because the functions are
 * extensions on ColumnScope and LazyItemScope, they can only be called inside a Column or a lazy
 * list item.
 */
package se.soltador.app.screen.bookings.mybookings.waitlist

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import se.soltador.app.screen.bookings.mybookings.components.BookingsEmptyState
import se.soltador.app.screen.bookings.mybookings.components.GenericErrorScreen
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.OutlinedButton
import se.soltador.design.components.Toggle
import se.soltador.design.theme.BokaTheme
import se.soltador.app.prod.R

/**
 * One callback serves every action here: the dialog button, the error screen's retry and the empty
 * state's action all invoke onAction. A caller that needs different behaviour per case must branch
 * inside the lambda it passes.
 */
class WaitlistScreenContent(
    private val onAction: () -> Unit
) {
    @Composable
    fun ColumnScope.DialogContent() {
        // Theme tokens are read once at the top, so the nested rows and texts below share the same
        // spacing, colour, type and shape values.
        val spacing = BokaTheme.spacing
        val colors = BokaTheme.colors
        val typography = BokaTheme.typography
        val shapes = BokaTheme.shapes
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // With textAlign Center but no width modifier, the lines are centred within the text's
            // own width. The column's Start alignment still places the block itself at the start
            // edge.
            Text(
                text = stringResource(R.string.waitlist_notification_dialog_message_pt0),
                textAlign = TextAlign.Center,
                style = typography.body.regular
            )
            // Align CenterHorizontally comes from the enclosing Column's scope and overrides that
            // column's Start alignment for this row only.
            Row(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = spacing.section),
                horizontalArrangement = Arrangement.spacedBy(spacing.medium),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.waitlist_notification_dialog_message_pt1),
                    color = colors.text.secondary,
                    style = typography.label.medium
                )
                // The middle label is drawn as a bordered box. Background and border come before
                // padding, so the medium padding sits inside the outline and insets the text from
                // it.
                Text(
                    text = stringResource(R.string.waitlist_notification_dialog_message_pt2),
                    color = colors.text.primary,
                    modifier = Modifier
                        .background(colors.background.surface, shapes.small)
                        .border(1.dp, colors.border.primary, shapes.small)
                        .padding(spacing.medium),
                    style = typography.label.medium
                )
                Text(
                    text = stringResource(R.string.waitlist_notification_dialog_message_pt3),
                    color = colors.text.secondary,
                    style = typography.label.medium
                )
            }
            // Modifier order matters here. The top padding comes before background and border, so
            // the large gap stays outside the bordered box. The last padding insets the label and
            // toggle inside it.
            Row(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = spacing.large)
                    .background(colors.background.surface, shapes.small)
                    .border(1.dp, colors.border.primary, shapes.small)
                    .padding(spacing.medium),
                horizontalArrangement = Arrangement.spacedBy(spacing.medium),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.waitlist_notification_dialog_message_pt4),
                    color = colors.text.primary,
                    style = typography.label.medium
                )
                Toggle(true)
            }
            OutlinedButton(
                text = stringResource(R.string.waitlist_notification_dialog_action),
                size = ButtonSize.LARGE,
                onClick = onAction,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = spacing.xLarge)
            )
        }
    }

    @Composable
    fun LazyItemScope.ErrorItem() {
        val spacing = BokaTheme.spacing
        GenericErrorScreen(
            modifier = Modifier.padding(
                horizontal = spacing.screen,
                vertical = spacing.screen
            ),
            tryAgain = onAction
        )
    }

    @Composable
    fun LazyItemScope.EmptyItem() {
        val title = stringResource(R.string.my_bookings_waitlist_empty_title)
        val message = stringResource(R.string.my_bookings_waitlist_empty_message)
        val spacing = BokaTheme.spacing
        BookingsEmptyState(
            modifier = Modifier.padding(
                horizontal = spacing.screen,
                vertical = spacing.screen
            ),
            title = title,
            message = message,
            onActionClick = onAction
        )
    }
}
