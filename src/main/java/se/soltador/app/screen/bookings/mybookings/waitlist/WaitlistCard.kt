/*
 * Renders one waitlist entry as a card: the place name, then action rows for employee, service and
 * date, one book row per offered slot, and optional rows to show all times or leave. WaitlistCard
 * builds the column content once and hands it to either a plain Card or a ClickableCard. Every
 * interaction goes back to the caller through the lambdas, and no state is kept here.
 * WaitlistActionCard and WaitlistBookButton are the two row kinds, and each has a trailing arrow.
 */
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
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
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
    onLeaveClicked: ((WaitlistViewItem) -> Unit)? = null,
) {
    // Built once so that both card variants below render identical rows. The employee row is
    // always added, while the service and date rows appear only when their view items are
    // non-null.
    val content: @Composable ColumnScope.() -> Unit = {
        Text(text = item.place.about.name)

        WaitlistActionCard(item = item.employeeActionViewItem)
        item.serviceActionViewItem?.let { WaitlistActionCard(item = it) }
        item.dateActionViewItem?.let { WaitlistActionCard(item = it) }

        // One book row per offered slot; while one slot is being booked, the others wait.
        item.bookButtonViewItemList.forEach { bookButtonViewItem ->
            WaitlistBookButton(
                item = bookButtonViewItem,
                enabled = item.loadingBookItem == null,
                onClick = { onBookClicked(bookButtonViewItem) },
            )
        }

        if (item.isShowAllAvailableTimesVisible) {
            // These built-in rows pass a null description, so WaitlistActionCard renders only the
            // title line.
            WaitlistActionCard(
                item = WaitlistActionViewItem(stringResource(R.string.show_all_available_slots), null),
                onClick = { onShowAvailableTimesClicked(item) },
            )
        }
        if (onLeaveClicked != null) {
            // The leave row is shown only when a handler is supplied, so callers opt in by passing
            // onLeaveClicked.
            WaitlistActionCard(
                item = WaitlistActionViewItem(stringResource(R.string.leave), null),
                onClick = { onLeaveClicked(item) },
            )
        }
    }

    // Without a details handler the card itself is not clickable
    if (onShowDetailsClicked == null) {
        // Zero content padding, because the rows set their own padding instead.
        Card(
            modifier = modifier,
            contentPadding = PaddingValues(),
            content = content,
        )
    } else {
        // A tap on the card opens details.
        ClickableCard(
            onClick = { onShowDetailsClicked(item) },
            label = null,
            modifier = modifier,
            contentPadding = PaddingValues(),
            content = content,
        )
    }
}

/**
 * Title row with an optional second text line and a trailing arrow. Only the arrow button reacts
 * to taps, since the row itself gets no click handler. With onClick null, the arrow still shows
 * but does nothing.
 */
@Composable
internal fun WaitlistActionCard(
    item: WaitlistActionViewItem,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
) {
    BDListItem(
        modifier = modifier.padding(top = BokaTheme.spacing.small),
        contentPadding = PaddingValues(horizontal = BokaTheme.spacing.medium),
        trailingContent = {
            IconButton(onClick = { onClick?.invoke() }) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = null,
                )
            }
        },
    ) {
        Text(text = item.title)
        item.description?.let { Text(text = it) }
    }
}

/**
 * WaitlistCard passes enabled as false for every slot while item.loadingBookItem is set, so no
 * other booking can be started from that card while the value is non-null.
 */
@Composable
internal fun WaitlistBookButton(
    item: WaitlistBookButtonViewItem,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The row and the arrow share onClick, and both honour enabled.
    BDListItem(
        modifier = modifier,
        contentPadding = PaddingValues(
            horizontal = BokaTheme.spacing.large,
            vertical = BokaTheme.spacing.medium,
        ),
        onClick = { if (enabled) onClick() },
        trailingContent = {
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
