/*
 * Draws a themed row of text tabs: TabRow hands each label to Tab, which lays a full-size
 * clickable layer under a padded label and a TabBadge that animates in only for positive counts.
 * Selection is not kept here: the caller passes selectedIndex and must update it from
 * onTabSelected, and that one index drives both the label styling and the indicator position.
 */
package se.soltador.design.components.tabs

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import se.soltador.design.theme.BokaTheme
import se.soltador.design.util.withoutScaling

@Composable
internal fun Tab(
    text: String,
    badgeCount: Int,
    selected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // The Box takes its size from the Row, and matchParentSize makes the Spacer match it without
    // adding size, so the click target covers the padding as well as the text.
    Box(
        contentAlignment = Alignment.Center
    ) {
        // Clickable layer covering the whole tab
        Spacer(
            modifier = Modifier
                .matchParentSize()
                .clickable(
                    enabled = enabled,
                    onClickLabel = text,
                    role = Role.Tab,
                    onClick = onClick
                )
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(horizontal = BokaTheme.spacing.medium)
        ) {
            // The vertical padding here sets the tab's height. Selected tabs switch both colour
            // and type style, and long labels are cut to one line with an ellipsis.
            Text(
                text = text,
                modifier = Modifier
                    .padding(vertical = BokaTheme.spacing.large),
                color = if (selected) BokaTheme.colors.content.primary else BokaTheme.colors.content.secondary,
                style = (if (selected) BokaTheme.typography.label.medium else BokaTheme.typography.body.regular).withoutScaling(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The badge sits after the label, separated by the Row's small spacing.
            TabBadge(badgeCount)
        }
    }
}

@Composable
internal fun TabBadge(count: Int) {
    // Only counts above zero show the badge, so zero or negative counts hide it. A change between
    // hidden and shown fades and scales from the centre.
    AnimatedVisibility(
        visible = count > 0,
        modifier = Modifier.clip(CircleShape),
        enter = fadeIn() + expandIn(expandFrom = Alignment.Center),
        exit = fadeOut() + shrinkOut(shrinkTowards = Alignment.Center)
    ) {
        Text(text = count.toString())
    }
}

/**
 * Row of tabs built on the Material TabRow.
 *
 * @param tabs A list of strings representing the text for each tab item.
 * @param selectedIndex The index of the tab item that is currently selected.
 * @param onTabSelected The callback function triggered when a tab is clicked.
 * @param modifier The modifier to be applied to the TabRow.
 * @param enabled Indicates whether the tabs are enabled or disabled.
 */
@Composable
fun TabRow(
    tabs: List<String>,
    selectedIndex: Int,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier,
    enabled: Boolean
) {
    // This call resolves to the Material TabRow because it uses its selectedTabIndex parameter.
    // The divider lambda is empty, so no line is drawn under the row.
    TabRow(
        selectedTabIndex = selectedIndex,
        modifier = modifier,
        containerColor = BokaTheme.colors.background.surface,
        indicator = { tabPositions ->
            TabRowDefaults.SecondaryIndicator(
                modifier = with(TabRowDefaults) {
                    // selectedIndex must be a valid index into tabs, or this lookup throws. For
                    // example, three tabs with selectedIndex 3 fails here.
                    Modifier.tabIndicatorOffset(tabPositions[selectedIndex])
                }
            )
        },
        divider = { }
    ) {
        // badgeCount is always 0 here, so tabs built through this row never show a badge. Each
        // click reports only its index and leaves the selection change to the caller.
        tabs.forEachIndexed { index, text ->
            Tab(
                text = text,
                badgeCount = 0,
                selected = index == selectedIndex,
                enabled = enabled,
                onClick = { onTabSelected(index) }
            )
        }
    }
}
