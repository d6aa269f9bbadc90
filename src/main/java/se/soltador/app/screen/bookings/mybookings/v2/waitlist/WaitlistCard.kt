/*
 * Draws one waitlist entry as an elevated card, with rows stacked from top to bottom: the place
 * header, a divider, the primary action, the optional secondary and leave actions, one row per
 * book button, and an optional button to show all available slots. WaitlistActionItem and
 * WaitlistBookButton build single rows, and only WaitlistCard calls them here. Each callback is
 * wrapped in a remembered lambda that binds the card's item or the row's book button, so the
 * parent learns which entry was tapped. Which book row shows as loading depends on
 * item.selectedBookButton.
 */
package se.soltador.app.screen.bookings.mybookings.v2.waitlist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp

import se.soltador.app.common.ui.composeui.ui.PlaceHeader
import se.soltador.app.prod.R
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistActionViewItem
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistBookButtonViewItem
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistViewItem
import se.soltador.design.components.BDHorizontalDivider
import se.soltador.design.components.BDListItem
import se.soltador.design.components.buttons.OutlinedButtonWithDefaults
import se.soltador.design.components.buttons.TertiaryButton
import se.soltador.design.components.buttons.ThemedSecondaryButton
import se.soltador.design.theme.BDTheme
import se.soltador.design.util.debouncedClickable

/**
 * The red "leave" button appears only when onSecondaryClick is non-null, and its text is always
 * the fixed leave string, whatever the item's title says.
 */
@Composable
fun WaitlistActionItem(
    item: WaitlistActionViewItem,
    modifier: Modifier = Modifier,
    onSecondaryClick: (() -> Unit)? = null,
) {
    BDListItem(
        modifier = modifier.padding(top = BDTheme.spacing.xxSmall),
        contentPadding = PaddingValues(horizontal = BDTheme.spacing.large),
        trailingContent = {
            if (onSecondaryClick != null) {
                TertiaryButton(
                    text = stringResource(id = R.string.leave),
                    onClick = onSecondaryClick,
                    modifier = Modifier.padding(end = BDTheme.spacing.small),
                    color = BDTheme.colors.error,
                )
            }
        },
    ) {
        Text(
            text = item.title,
            style = BDTheme.typography.bodyBold,
        )
        // A null subtitle leaves the row with its title alone.
        item.subtitle?.let { subtitle ->
            Text(
                text = subtitle,
                modifier = Modifier.padding(top = BDTheme.spacing.xxSmall),
                color = BDTheme.colors.textSecondary,
                style = BDTheme.typography.body,
            )
        }
    }
}

/**
 * The whole row and its trailing button share the same onClick, so tapping either one books the
 * slot.
 */
@Composable
fun WaitlistBookButton(
    item: WaitlistBookButtonViewItem,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    BDListItem(
        modifier = modifier,
        contentPadding = PaddingValues(
            horizontal = BDTheme.spacing.xLarge,
            vertical = BDTheme.spacing.large,
        ),
        onClick = onClick,
        trailingContent = {
            // The selected slot shows its book button in the loading state
            OutlinedButtonWithDefaults(
                text = stringResource(id = R.string.book),
                onClick = onClick,
                isLoading = selected,
            )
        },
    ) {
        Text(
            text = item.title,
            style = BDTheme.typography.body,
        )
    }
}

@Composable
fun WaitlistCard(
    item: WaitlistViewItem,
    elevation: Dp,
    shape: RoundedCornerShape,
    onBookClicked: (WaitlistBookButtonViewItem) -> Unit,
    onShowAvailableTimesClicked: (WaitlistViewItem) -> Unit,
    modifier: Modifier,
    onCardClicked: ((WaitlistViewItem) -> Unit)? = null,
    onSecondaryActionClicked: ((WaitlistViewItem) -> Unit)?,
) {
    // The caller's modifier comes first in the chain, so any size or padding it sets sits outside
    // the shadow and the surface fill. The fill uses RectangleShape, not the shape that is passed
    // in.
    val elevatedCardData = modifier
        .then(Modifier.shadow(elevation = elevation, shape = shape))
        .then(Modifier.background(color = BDTheme.colors.surface, shape = RectangleShape))

    // With a null onCardClicked the card takes no clicks. The remember key includes both the
    // callback and the item, so the bound lambda is rebuilt only when one of them changes.
    val clickableModifier: Modifier = onCardClicked?.let { onCardClicked ->
        elevatedCardData.debouncedClickable(
            onClick = remember(onCardClicked, item) { { onCardClicked(item) } },
        )
    } ?: elevatedCardData

    Column(
        modifier = clickableModifier,
    ) {
        PlaceHeader(
            model = item.place,
            padding = PaddingValues(all = BDTheme.spacing.large),
        )

        BDHorizontalDivider(
            modifier = Modifier.padding(
                horizontal = BDTheme.spacing.large,
            ),
        )

        // The primary action is always shown and never gets a leave button.
        WaitlistActionItem(
            item = item.primaryAction,
        )

        item.secondaryAction?.let { action ->
            WaitlistActionItem(
                item = action,
            )
        }

        // Only the leave row is given onSecondaryClick. If onSecondaryActionClicked is null, the
        // row still shows, but without a button.
        item.leaveAction?.let { action ->
            WaitlistActionItem(
                item = action,
                onSecondaryClick = onSecondaryActionClicked?.let { onSecondaryActionClicked ->
                    remember(onSecondaryActionClicked, item) { { onSecondaryActionClicked(item) } }
                },
            )
        }

        item.bookButtons.forEach { bookButton ->
            WaitlistBookButton(
                item = bookButton,
                selected = item.selectedBookButton == bookButton,
                onClick = remember(onBookClicked, bookButton) { { onBookClicked(bookButton) } },
            )

            // Each row is followed by a divider, the last one included, but only when there are
            // two or more rows. For example, 3 buttons give 3 dividers, while 1 button gives none.
            if (item.bookButtons.size > 1) {
                BDHorizontalDivider(
                    modifier = Modifier.padding(horizontal = BDTheme.spacing.large),
                )
            }
        }

        if (item.showAllAvailableSlots) {
            ThemedSecondaryButton(
                text = stringResource(id = R.string.show_all_available_slots),
                onClick = remember(onShowAvailableTimesClicked, item) { { onShowAvailableTimesClicked(item) } },
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = BDTheme.spacing.large)
                    .padding(vertical = BDTheme.spacing.xLarge),
                isLoading = item.isShowAllAvailableSlotsLoading,
            )
        }

        // The top padding on an otherwise empty Spacer adds bottom space only when the card has no
        // book rows.
        if (item.bookButtons.isEmpty()) {
            Spacer(
                modifier = Modifier.padding(top = BDTheme.spacing.medium),
            )
        }
    }
}
