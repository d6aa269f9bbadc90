/*
 * Provides a full-width tappable row with a leading radio button followed by caller content, plus
 * a shorthand that fills the content with plain text.
 */
package se.soltador.app.screen.developer.shared

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import se.soltador.design.components.RadioButton
import se.soltador.design.theme.BokaTheme

@Composable
fun RadioButtonRow(
    content: @Composable RowScope.() -> Unit,
    selected: Boolean,
    onClick: () -> Unit
) {
    // The whole row is clickable, so a tap anywhere on it, not only on the button, calls onClick.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(
                horizontal = BokaTheme.spacing.medium,
                vertical = BokaTheme.spacing.extraSmall
            ),
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This gets the same onClick as the row, so both targets report through one callback. The
        // selected flag only drives the drawn state, and the row keeps no selection of its own.
        RadioButton(
            selected = selected,
            onClick = onClick
        )

        content()
    }
}

@Composable
fun RadioButtonRowWithLabel(text: String, selected: Boolean, onClick: () -> Unit) =
    RadioButtonRow(content = { Text(text = text) }, selected = selected, onClick = onClick)
