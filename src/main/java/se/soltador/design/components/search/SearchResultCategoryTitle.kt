/*
 * Renders a full-width heading for a category of search results, in the secondary content color
 * and the large body style.
 */
package se.soltador.design.components.search

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import se.soltador.design.theme.BokaTheme

@Composable
fun CategoryTitle(
  text: String,
  modifier: Modifier = Modifier,
) {
  // The caller's modifier comes first, so any padding it adds sits outside this text's own
  // padding: medium horizontally and small vertically.
  Text(
    text = text,
    modifier = modifier
      .fillMaxWidth()
      .padding(BokaTheme.spacing.medium, BokaTheme.spacing.small),
    color = BokaTheme.colors.content.secondary,
    style = BokaTheme.typography.body.large,
  )
}
