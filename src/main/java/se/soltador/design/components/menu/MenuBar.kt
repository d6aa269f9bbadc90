/*
 * Draws a bottom menu bar as a row of equally weighted cells, each showing an icon and a one-line
 * label tinted by selection. MenuBar decides what each cell gets: only MY_BOOKINGS receives the
 * badge count and only MY_ACCOUNT gets a long-press handler. BottomNavItem then handles drawing,
 * clicks and the animated badge.
 */
package se.soltador.design.components.menu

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
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import se.soltador.design.theme.BDTheme
import se.soltador.design.theme.scaleTextStyle
import se.soltador.design.mp.components.menu.MenuBarItem
import se.soltador.design.util.Badge

/**
 * Radius of the unbounded press ripple, so feedback is a fixed circle however wide the weighted
 * cell is.
 */
private val RIPPLE_RADIUS = 36.dp

/**
 * A null onLongPress leaves long clicks unhandled, so only a tap triggers an action.
 */
@Composable
private fun BottomNavItem(
    item: MenuBarItem,
    selected: Boolean,
    count: Int,
    onClick: () -> Unit,
    onLongPress: (() -> Unit)?,
    modifier: Modifier
) {
    // Remembered so the same source survives recomposition and the ripple keeps tracking an
    // ongoing press.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = modifier
            .combinedClickable(
                interactionSource = interactionSource,
                indication = ripple(false, RIPPLE_RADIUS),
                role = Role.Button,
                onLongClick = onLongPress,
                onClick = onClick
            )
            .padding(horizontal = BDTheme.spacing.xSmall, vertical = BDTheme.spacing.small),
        contentAlignment = Alignment.Center
    ) {
        val tint = if (selected) BDTheme.colors.menuBarItemSelected else BDTheme.colors.menuBarItemUnselected
        Column(
            verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.xxSmall),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The pair's first icon is drawn when unselected and its second when selected; no
            // content description is given because the label names the item.
            val icons = item.icons()
            Icon(
                painter = painterResource(if (selected) icons.second else icons.first),
                null,
                tint = tint
            )
            Text(
                text = stringResource(item.labelRes()),
                color = tint,
                style = BDTheme.typography.menuBarLabel.scaleTextStyle(),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )
        }
        // The badge is placed at the top end and shifted right and up, so it overlaps the icon's
        // corner without resizing the column.
        AnimatedVisibility(
            visible = count > 0,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .offset(x = BDTheme.spacing.medium)
                .offset(y = -BDTheme.spacing.xSmall),
            enter = fadeIn(initialAlpha = 0.0f) + expandIn(expandFrom = Alignment.Center),
            exit = shrinkOut(shrinkTowards = Alignment.Center) + fadeOut()
        ) {
            // During the exit animation count is already zero or below, so the shrinking badge
            // shows an empty string rather than a number.
            Badge(text = if (count > 0) count.toString() else "")
        }
    }
}

/**
 * A null selectedItem matches no item, so every cell is drawn unselected; every item except
 * MY_BOOKINGS gets count 0 and shows no badge.
 */
@Composable
fun MenuBar(
    selectedItem: MenuBarItem?,
    items: List<MenuBarItem>,
    count: Int,
    onItemSelected: (MenuBarItem) -> Unit,
    onItemLongPressed: (MenuBarItem) -> Unit
) {
    Row(
        modifier = Modifier
            .navigationBarsPadding()
            .height(BAR_HEIGHT)
            .background(BDTheme.colors.menuBarBackground, RectangleShape),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Callbacks are remembered per item, keyed on the parent callback, so each cell keeps a
        // stable lambda until a new callback is passed; weight 1f splits the width equally, four
        // items taking a quarter each.
        items.forEach { item ->
            BottomNavItem(
                item = item,
                selected = item == selectedItem,
                count = if (item == MenuBarItem.MY_BOOKINGS) count else 0,
                onClick = remember(onItemSelected, item) { { onItemSelected(item) } },
                onLongPress = if (item == MenuBarItem.MY_ACCOUNT) remember(
                    onItemLongPressed,
                    item
                ) { { onItemLongPressed(item) } } else null,
                modifier = Modifier
                    .height(BAR_HEIGHT)
                    .weight(1f)
            )
        }
    }
}
