/*
 * Draws a row of text tabs with an optional count badge on each tab and a line under the selected
 * one. AppTabBar turns each TabConfig into a TabItem and hands the selected index to the row for
 * both the underline and the tab styling. Clicks do not change any local state; they only report
 * the index through onTabSelected, so the caller must pass back a new selectedIndex for the
 * selection to move. A badge appears or disappears with an animation whenever a tab's count
 * crosses zero.
 */
package se.soltador.design.components.tabs

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Divider
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.ui.unit.dp
import se.soltador.design.components.Badge
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextOverflow

import se.soltador.design.theme.BokaTheme
import se.soltador.design.util.withoutScaling

/**
 * App tab bar component.
 *
 * @param tabs Tabs to show.
 * @param selectedIndex Index of selected tab.
 * @param onTabSelected Called with the index of a tab when it is clicked.
 * @param modifier [Modifier] to apply to the tab row.
 * @param fullWidth Whether a divider is shown below the tab bar.
 * @param color Background [Color] of the tab bar.
 */
@Composable
public fun AppTabBar(
    tabs: List<TabConfig>,
    selectedIndex: Int,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
    scrollable: Boolean = true,
    fullWidth: Boolean = false,
    color: Color = BokaTheme.colors.background.surface,
) {
    Box {
        // selectedIndex must be a valid index into tabs, because the indicator reads
        // tabPositions[selectedIndex] directly. The background is applied before the padding, so
        // the color also fills the extraLarge inset on both sides. The row's own container is
        // transparent, which leaves that background as the only fill.
        TabRow(
            selectedTabIndex = selectedIndex,
            modifier = modifier
                .fillMaxWidth()
                .background(color, RectangleShape)
                .padding(horizontal = BokaTheme.spacing.extraLarge),
            containerColor = Color.Transparent,
            indicator = { tabPositions ->
                TabIndicator(tabPositions[selectedIndex])
            },
            divider = {},
        ) {
            // Each tab gets the index it was created at, so onTabSelected reports positions in the
            // list, not TabConfig.id.
            tabs.forEachIndexed { index, item ->
                TabItem(
                    title = item.title,
                    indicatorCount = item.indicatorCount,
                    selected = selectedIndex == index,
                    enabled = true,
                    onClick = { onTabSelected(index) },
                )
            }
        }
        // The row's default divider is replaced with an empty slot, so this Divider is the only
        // line under the bar. It is drawn over the bottom edge of the Box and ignores the row's
        // horizontal padding.
        if (fullWidth) {
            Divider(
                modifier = Modifier.align(Alignment.BottomCenter),
                color = BokaTheme.colors.border.primary,
            )
        }
    }
}

@Composable
private fun TabItem(
    title: String,
    indicatorCount: Int,
    selected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    Box(contentAlignment = Alignment.Center) {
        // The click target carries the title as its label, so the visible row is hidden from semantics
        Spacer(
            modifier = Modifier
                .matchParentSize()
                .clickable(
                    enabled = enabled,
                    onClickLabel = title,
                    role = Role.Tab,
                    onClick = onClick,
                ),
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(
                BokaTheme.spacing.small,
                Alignment.CenterHorizontally,
            ),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(horizontal = BokaTheme.spacing.small)
                .clearAndSetSemantics { },
        ) {
            // weight(1f, false) lets the title shrink and end in an ellipsis without pushing the
            // badge out, while never stretching a short title to fill space.
            Text(
                text = title,
                modifier = Modifier
                    .padding(vertical = BokaTheme.spacing.large)
                    .weight(1f, false),
                color = if (selected) {
                    BokaTheme.colors.text.primary
                } else {
                    BokaTheme.colors.text.secondary
                },
                style = if (selected) {
                    BokaTheme.typography.body.strong
                } else {
                    BokaTheme.typography.body.regular
                }.withoutScaling(),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
            )
            // The badge sits after the title inside the semantics-cleared Row, so its count is not
            // announced with the tab.
            IndicatorBadge(indicatorCount)
        }
    }
}

@Composable
private fun IndicatorBadge(count: Int) {
    // The badge is only shown for positive counts. Clipping to a circle keeps the expand and
    // shrink animations round.
    AnimatedVisibility(
        visible = count > 0,
        modifier = Modifier.clip(CircleShape),
        enter = fadeIn() + expandIn(expandFrom = Alignment.Center),
        exit = shrinkOut(shrinkTowards = Alignment.Center) + fadeOut(),
        content = { Indicator(count) },
    )
}

@Composable
private fun TabIndicator(tabPosition: TabPosition) {
    // tabIndicatorOffset moves and sizes the 2 dp line to match the selected tab's position, so it
    // slides when the selection changes.
    TabRowDefaults.SecondaryIndicator(Modifier.tabIndicatorOffset(tabPosition), 2.dp, BokaTheme.colors.content.primary)
}

@Composable
private fun Indicator(count: Int) {
    // During the exit animation this content is still drawn with the new count, which can be zero
    // or less, so null is passed in that case instead.
    Badge(if (count > 0) count else null, Modifier.padding(BokaTheme.spacing.xxSmall))
}
