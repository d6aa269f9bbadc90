/*
 * Draws a bottom navigation bar as a row of equally wide entries, each with an icon, a label and
 * an optional count badge. MenuBar walks the given list in order and marks an entry selected when
 * it equals `item`. It builds one click handler per entry that passes that entry back to the
 * caller. MenuItem turns the selected flag into the icon variant and color, and animates the badge
 * in and out. Long presses are wired only for MY_ACCOUNT, and the badge count reaches only
 * MY_BOOKINGS.
 */
package se.soltador.design.mp.components.menu

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import se.soltador.design.components.Badge
import se.soltador.design.theme.BokaTheme
import se.soltador.design.util.withoutScaling

private val iconSize = 24.dp

/**
 * Radius of the unbounded ripple, so the press effect can spread beyond the item's own bounds.
 */
private val rippleRadius = 36.dp

/**
 * Minimum height used for both the bar row and each item, so the bar keeps this height even when
 * items are shorter.
 */
private val barHeight = 64.dp

@Composable
fun MenuItem(
    item: MenuBarItem,
    selected: Boolean,
    badgeCount: Int,
    onClick: () -> Unit,
    onLongClick: (() -> Unit)?,
    modifier: Modifier,
) {
    // Remembered so the same source survives recomposition and the ripple keeps tracking a press
    // in progress.
    val interactionSource = remember { MutableInteractionSource() }

    // The pair holds two icon resources: first is drawn when unselected, second when selected.
    val iconsResIds = item.icons()

    val iconResId = when (selected) {
        true -> iconsResIds.second
        else -> iconsResIds.first
    }

    val color = when (selected) {
        true -> BokaTheme.colors.foreground.primary
        else -> BokaTheme.colors.foreground.secondary
    }

    // Clickable comes before padding in the chain, so the touch and ripple area includes the
    // vertical padding.
    Box(
        modifier = modifier
            .combinedClickable(
                interactionSource = interactionSource,
                indication = ripple(
                    bounded = false,
                    radius = rippleRadius,
                    color = Color.Unspecified
                ),
                role = Role.Button,
                onLongClick = onLongClick,
                onClick = onClick,
            )
            .padding(vertical = BokaTheme.spacing.large),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The icon carries no description, so the label text inside the same clickable Box is
            // the only text this button exposes.
            Icon(
                modifier = Modifier.size(iconSize),
                painter = painterResource(iconResId),
                contentDescription = null,
                tint = color,
            )

            // Labels longer than two lines are cut off, and wrapped lines are centered under the
            // icon.
            Text(
                text = stringResource(item.labelRes()),
                color = color,
                style = BokaTheme.typography.label.small.withoutScaling(),
                textAlign = TextAlign.Center,
                maxLines = 2,
            )
        }

        // The badge is anchored to the Box's top-end corner and then shifted right by
        // spacing.large and up by spacing.medium, so it overlaps the icon's corner. A count of
        // zero or less hides it with a shrink and fade toward the center.
        AnimatedVisibility(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .offset(x = BokaTheme.spacing.large, y = 0.dp)
                .offset(x = 0.dp, y = -BokaTheme.spacing.medium),
            visible = badgeCount > 0,
            enter = fadeIn() + expandIn(expandFrom = Alignment.Center),
            exit = shrinkOut(shrinkTowards = Alignment.Center) + fadeOut(),
        ) {
            Badge(count = badgeCount)
        }
    }
}

@Composable
fun MenuBar(
    item: MenuBarItem?,
    items: List<MenuBarItem>,
    badgeCount: Int,
    onItemSelected: (MenuBarItem) -> Unit,
    onItemLongPressed: (MenuBarItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Each child uses weight(1f), so the width is split equally, for example a quarter each when
    // there are four items.
    Row(
        modifier = modifier
            .heightIn(min = barHeight)
            .background(BokaTheme.colors.background.surface, RectangleShape),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        for (currentItem in items) {
            // When `item` is null, no entry compares equal and none is drawn as selected.
            val selected = currentItem == item
            // Only the account item reacts to long presses
            val onLongClick = when (currentItem == MenuBarItem.MY_ACCOUNT) {
                true -> remember(currentItem, onItemLongPressed) {
                    { onItemLongPressed(currentItem) }
                }

                false -> null
            }

            // Keyed on the entry and callback, so the same lambda instance is reused across
            // recompositions until one of them changes.
            val onClick = remember(currentItem, onItemSelected) {
                { onItemSelected(currentItem) }
            }

            // Every other entry gets 0, which keeps its badge hidden.
            val count = when (currentItem == MenuBarItem.MY_BOOKINGS) {
                true -> badgeCount
                false -> 0
            }

            // The weight modifier exists only in Row scope, which is why this modifier is built
            // here rather than inside MenuItem.
            MenuItem(
                modifier = Modifier
                    .heightIn(min = barHeight)
                    .weight(1f, fill = true),
                item = currentItem,
                selected = selected,
                badgeCount = count,
                onClick = onClick,
                onLongClick = onLongClick,
            )
        }
    }
}
