/*
 * Builds pill-shaped clickable buttons in Compose from one shared container. PillButton and
 * SelectablePillButton each pick their padding, background and click label, then hand them to
 * PillContainer. PillContainer applies the fixed height, circular clip, theme border and click
 * handling, and centers the caller's content.
 */
package se.soltador.design

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import pill.PillLabel
import se.soltador.design.theme.BokaTheme

/**
 * Fixed height shared by every pill, so the buttons line up in a row whatever their content.
 */
public val PillHeight: Dp = 40.dp

/**
 * Shared shell for both pill buttons: PillHeight height, circular shape and primary border.
 */
@Composable
public fun PillContainer(onClick: () -> Unit, label: String?, padding: PaddingValues, modifier: Modifier, backgroundColor: Color, content: @Composable BoxScope.() -> Unit) {
  val shape = CircleShape
  // The caller's modifier is applied first, so its own size or padding acts outside the pill. Clip
  // comes before background and clickable to keep the fill and ripple inside the circle. Padding
  // comes last, so it insets the content without shrinking the touch area.
  Box(modifier = modifier.height(PillHeight).clip(shape).background(backgroundColor, shape).border(1.dp, BokaTheme.colors.border.primary, shape).clickable(onClickLabel = label, onClick = onClick).padding(padding), contentAlignment = Alignment.Center, content = content)
}

@Composable
public fun PillButton(iconId: Int, text: String, onClick: () -> Unit, modifier: Modifier, a11yHint: String? = null, contentColor: Color = BokaTheme.colors.content.primary, backgroundColor: Color = BokaTheme.colors.background.secondary) {
  val spacing = BokaTheme.spacing.small
  // All four sides use the same small spacing, and a11yHint becomes the click label.
  PillContainer(onClick = onClick, label = a11yHint, padding = PaddingValues(spacing, spacing, spacing, spacing), modifier = modifier, backgroundColor = backgroundColor) {
    BokaText(iconId, 2, contentColor, text)
  }
}

@Composable
public fun SelectablePillButton(text: String, onClick: () -> Unit, selected: Boolean = true, modifier: Modifier = Modifier, contentColor: Color = BokaTheme.colors.content.primary, backgroundColor: Color = BokaTheme.colors.background.secondary) {
  // Only the selected state changes the layout, giving a wider start inset than the other three
  // sides.
  val start = if (selected) BokaTheme.spacing.large else BokaTheme.spacing.small
  val top = BokaTheme.spacing.small
  val end = BokaTheme.spacing.small
  val bottom = BokaTheme.spacing.small
  // No click label is passed here, unlike PillButton.
  PillContainer(onClick = onClick, label = null, padding = PaddingValues(start, top, end, bottom), modifier = modifier, backgroundColor = backgroundColor) {
    PillLabel(text, contentColor, selected)
  }
}
