package se.soltador.app.screen.bookings.mybookings.waitlist

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.soltador.design.components.Card
import se.soltador.design.components.ClickableCard
import se.soltador.design.mp.components.BDListItem
import se.soltador.design.theme.BokaTheme

@Composable
fun WaitlistCard(
    item: WaitlistViewItem,
    onBookClicked: (WaitlistBookButtonViewItem) -> Unit,
    onShowAvailableTimesClicked: ((WaitlistViewItem) -> Unit),
    modifier: Modifier = Modifier,
    onShowDetailsClicked: ((WaitlistViewItem) -> Unit)? = null,
    onEditClicked: ((WaitlistViewItem) -> Unit)? = null,
) {
    // Built once and handed to either card type, so both variants show the same rows in the same
    // order.
    val content: @Composable ColumnScope.() -> Unit = {
        Text(text = item.businessName)
        Text(text = item.serviceName)

        val bookButtonViewItem = item.bookButton

        if (bookButtonViewItem != null) {
            // The book row appears only when the item carries a book button, and its enabled state
            // comes from that button.
            WaitlistBookButton(
                item = bookButtonViewItem,
                enabled = bookButtonViewItem.enabled,
                onClick = { onBookClicked(bookButtonViewItem) },
            )
        }

        WaitlistActionCard(
            item = item.showAvailableTimesAction,
            onClick = { onShowAvailableTimesClicked(item) },
        )
        if (onEditClicked != null) {
            // The edit row is shown only when a handler is supplied, so callers opt in by passing
            // onEditClicked.
            WaitlistActionCard(
                item = item.editAction,
                onClick = { onEditClicked(item) },
            )
        }
    }

    // Without a details handler the card itself is not clickable
    if (onShowDetailsClicked == null) {
        // Both variants pass zero content padding, so switching between them does not shift the
        // layout.
        Card(
            modifier = modifier,
            contentPadding = PaddingValues(),
            content = content,
        )
    } else {
        // A tap on the card opens details, and long press does nothing.
        ClickableCard(
            onClick = { onShowDetailsClicked(item) },
            onLongClick = null,
            modifier = modifier,
            contentPadding = PaddingValues(),
            content = content,
        )
    }
}

@Composable
internal fun WaitlistActionCard(
    item: WaitlistActionViewItem,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
) {
    // Only the arrow button takes taps. When onClick is null it is still shown but does nothing.
    BDListItem(
        modifier = modifier.padding(top = BokaTheme.spacing.small),
        contentPadding = PaddingValues(horizontal = BokaTheme.spacing.medium),
        bottomContent = {
            IconButton(onClick = { onClick?.invoke() }) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = null,
                )
            }
        },
    ) {
        Text(text = item.cardTitle)
    }
}

@Composable
internal fun WaitlistBookButton(
    item: WaitlistBookButtonViewItem,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The row and the arrow share onClick, but enabled is applied to the arrow button alone.
    BDListItem(
        modifier = modifier,
        contentPadding = PaddingValues(
            horizontal = BokaTheme.spacing.large,
            vertical = BokaTheme.spacing.medium,
        ),
        onClick = onClick,
        bottomContent = {
            IconButton(onClick = onClick, enabled = enabled) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = null,
                )
            }
        },
    ) {
        Text(text = item.title)
    }
}
