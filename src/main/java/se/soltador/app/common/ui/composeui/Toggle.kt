/*
 * Draws a horizontal row holding caller-supplied label content followed by a Material 3 switch.
 * Toggle is the common entry point: it fills LabeledToggle's label slot with a single text label.
 * The checked state is owned by the caller, so both taps only report intent through
 * onCheckedChange.
 */
package se.soltador.app.common.ui.composeui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import se.soltador.design.theme.BDTheme

@Composable
fun LabeledToggle(
  text: @Composable RowScope.() -> Unit,
  checked: Boolean,
  modifier: Modifier = Modifier,
  contentPadding: PaddingValues,
  enabled: Boolean = true,
  onCheckedChange: () -> Unit,
) {
  // Clickable comes before padding, so the padded area is part of the touch target, and taps on
  // the label also fire onCheckedChange.
  Row(
    modifier = modifier
      .clickable(onClick = onCheckedChange)
      .padding(contentPadding),
    horizontalArrangement = Arrangement.spacedBy(BDTheme.spacing.itemSpacing),
    verticalAlignment = Alignment.CenterVertically
  ) {
    text()
    Switch(
      checked = checked,
      onCheckedChange = { onCheckedChange() },
      enabled = enabled,
      colors = SwitchDefaults.colors(),
    )
  }
}

@Composable
fun Toggle(
  text: String,
  checked: Boolean,
  modifier: Modifier,
  contentPadding: PaddingValues = PaddingValues(BDTheme.spacing.medium),
  enabled: Boolean = true,
  onCheckedChange: () -> Unit
) {
  LabeledToggle(
    text = {
      Text(
        text = text,
        modifier = Modifier.weight(1f, true)
      )
    },
    checked = checked,
    modifier = modifier,
    contentPadding = contentPadding,
    enabled = enabled,
    onCheckedChange = onCheckedChange,
  )
}
