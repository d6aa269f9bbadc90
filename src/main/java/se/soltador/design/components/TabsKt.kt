/*
 * Renders a Material 3 tab row whose tabs each show a string-resource title and an animated count
 * badge. TabRow draws a 1 dp secondary indicator under the tab at selectedIndex. Each tab stacks a
 * title-and-badge row on top of an invisible, full-size clickable spacer, and a click reports the
 * tab's id rather than its position.
 */
package se.soltador.design.components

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
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import se.soltador.design.theme.BDTheme
import se.soltador.design.util.Badge

@Composable
internal fun TabBadge(count: Int) {
  val alignment = Alignment.Center
  AnimatedVisibility(
      visible = count > 0,
      enter = fadeIn() + expandIn(expandFrom = alignment),
      exit = shrinkOut(shrinkTowards = alignment) + fadeOut(),
      modifier = Modifier.clip(CircleShape),
  ) {
    // The content can still compose while the exit animation runs, so a count of zero maps to null
    // and the badge is drawn without text.
    val text =
        when {
          count == 0 -> null
          // Counts above nine are capped, so 12 shows "9+" while 7 shows "7".
          count > 9 -> "9+"
          else -> count.toString()
        }
    Badge(Modifier.padding(BDTheme.spacing.extraSmall), text)
  }
}

@Composable
public fun TabRow(
    tabs: List<TabConfig>,
    selectedIndex: Int,
    onTabSelected: (tabId: Int) -> Unit,
    modifier: Modifier = Modifier
) {
  TabRow(
      selectedTabIndex = selectedIndex,
      modifier = modifier,
      contentColor = LocalContentColor.current,
      indicator = { tabPositions ->
        with(TabRowDefaults) {
          SecondaryIndicator(
              modifier = Modifier.tabIndicatorOffset(tabPositions[selectedIndex]),
              height = 1.dp,
          )
        }
      },
  ) {
    tabs.forEachIndexed { index, config ->
      Box(contentAlignment = Alignment.Center) {
        // The lambda is rebuilt only when onTabSelected or config changes. Because it passes
        // config.id, callers get ids, which need not match list indices.
        val onTabSelectedCallback = remember(onTabSelected, config) { { onTabSelected(config.id) } }
        // Invisible click target covering the whole tab
        Spacer(
            Modifier.matchParentSize()
                .clickable(
                    onClickLabel = stringResource(config.title),
                    role = Role.Tab,
                    onClick = onTabSelectedCallback,
                ),
        )
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
          Text(
              modifier = Modifier.padding(vertical = BDTheme.spacing.medium),
              text = stringResource(config.title),
              color =
                  if (selectedIndex == index) Color.Unspecified
                  else BDTheme.colors.textSecondary,
              style = BDTheme.typography.label,
          )
          TabBadge(config.indicatorCount)
        }
      }
    }
  }
}
