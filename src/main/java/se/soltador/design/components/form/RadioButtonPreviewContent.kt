/*
 * Preview grid for RadioButton covering the four combinations of selected and enabled, each in its
 * own row next to a text caption. Every onClick is a no-op, so the states stay fixed in the
 * preview.
 */
package se.soltador.design.components.form

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import se.soltador.design.theme.BDTheme

@BDPreviews
@Composable
private fun RadioButtonPreview() {
    // Rows are spaced by the large spacing and left-aligned, so the buttons line up in one column.
    Column(
        modifier = Modifier.padding(BDTheme.spacing.large),
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.large),
        horizontalAlignment = Alignment.Start,
    ) {
        // Each row centers the button vertically against its caption, with small spacing between
        // them.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(BDTheme.spacing.small),
        ) {
            RadioButton(selected = true, onClick = {})
            Text(text = "Enabled and selected")
        }
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(BDTheme.spacing.small),
        ) {
            RadioButton(selected = false, onClick = {})
            Text(text = "Enabled and not selected")
        }
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(BDTheme.spacing.small),
        ) {
            // The disabled rows pass enabled = false, showing the reduced-alpha look and a button
            // that does not react to clicks.
            RadioButton(selected = true, onClick = {}, enabled = false)
            Text(text = "Disabled and selected")
        }
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(BDTheme.spacing.small),
        ) {
            RadioButton(selected = false, onClick = {}, enabled = false)
            Text(text = "Disabled and not selected")
        }
    }
}
