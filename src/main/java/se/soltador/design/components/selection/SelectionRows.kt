/*
 * Builds two stateless option rows, a service name with a toggle and a checkbox with a text. In
 * both, enabled is passed to the control and switches the text to the disabled foreground colour.
 * Neither row stores checked, so the caller must keep that value and update it in onCheckedChange.
 */
package se.soltador.design.components.selection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import se.soltador.design.components.CheckBox
import se.soltador.design.components.Toggle
import se.soltador.design.theme.BokaTheme

/**
 * Service name taking the free width, with a toggle for selecting it at the end.
 */
@Composable
fun RowScope.ServiceItem(
    enabled: Boolean,
    name: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    // weight(1f) gives the name all the width the toggle leaves, which keeps the toggle at the
    // end. It is also why ServiceItem needs a RowScope receiver.
    Text(
        text = name,
        modifier = Modifier.weight(1f),
        color = if (enabled) BokaTheme.colors.foreground.primary else BokaTheme.colors.foreground.disabled,
        style = BokaTheme.typography.body.regular,
    )
    Toggle(checked = checked, onCheckedChange = onCheckedChange, enabled = enabled)
}

/**
 * Checkbox followed by its text; the checkbox reports the opposite of checked.
 */
@Composable
fun CheckboxRow(
    modifier: Modifier,
    enabled: Boolean,
    text: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.xs),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The click reports the negated current value, so checked = false sends true. If the
        // caller does not write that value back into checked, the box does not change.
        CheckBox(checked = checked, onClick = { onCheckedChange(!checked) }, enabled = enabled)
        Text(
            text = text,
            color = if (enabled) BokaTheme.colors.foreground.primary else BokaTheme.colors.foreground.disabled,
            style = BokaTheme.typography.body.regular,
        )
    }
}
