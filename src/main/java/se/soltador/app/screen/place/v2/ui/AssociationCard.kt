/*
 * Shows an association's name in a full-width, square-cornered, lightly raised card with a
 * horizontal inset. Taps reach `onClick` through `debouncedClickable`.
 */
package se.soltador.app.screen.place.v2.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import se.soltador.app.common.model.Association
import se.soltador.design.components.Card
import se.soltador.design.theme.BokaTheme
import se.soltador.design.util.debouncedClickable

@Composable
public fun AssociationCard(
  association: Association,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // `padding` is applied before `debouncedClickable`, so the horizontal inset stays outside the
  // tappable area.
  Card(
    modifier = modifier
      .fillMaxWidth()
      .padding(horizontal = BokaTheme.dimens.spacingLarge)
      .debouncedClickable(onClick = onClick),
    backgroundColor = BokaTheme.colors.surface.card,
    elevation = BokaTheme.dimens.elevation.low,
    cornerRadius = 0.dp,
    horizontalArrangement = Arrangement.spacedBy(BokaTheme.dimens.spacingSmall),
  ) {
    Text(
      text = association.name,
      color = BokaTheme.colors.text.primary,
    )
  }
}

private val Spacing = 32.dp
