/*
 * Renders a themed row that pairs caller-supplied content with a Material 3 Switch, plus a
 * deprecated variant that fills that content with one label. Neither holds state: checked comes in
 * and each change goes out through onCheckedChange, so the caller must store the new value for the
 * switch to move.
 */
package se.soltador.app.common.ui.composeui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import se.soltador.design.theme.BDTheme

@Composable
fun BDToggle(
    text: @Composable RowScope.() -> Unit,
    checked: Boolean,
    modifier: Modifier = Modifier,
    elevation: Dp = 0.dp,
    shape: Shape = RectangleShape,
    enabled: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(),
    onCheckedChange: (Boolean) -> Unit,
) {
    // Modifier order matters: shadow comes before background with the same shape, so both follow
    // one outline, and clickable comes before padding, so taps on the padded area also toggle. A
    // row tap sends the inverse of checked, so checked false calls onCheckedChange(true).
    Row(
        modifier =
            modifier
                .shadow(
                    elevation = elevation,
                    shape = shape,
                ).background(
                    BDTheme.colors.background,
                    shape,
                ).heightIn(
                    min = BDTheme.size.listItemMinHeight,
                ).clickable(enabled = enabled) { onCheckedChange(!checked) }
                .padding(contentPadding),
        horizontalArrangement = Arrangement.spacedBy(BDTheme.spacing.itemSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        text()
        // The switch reports its own toggles through the same callback, so row and switch taps
        // share one update path, and enabled gates both.
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier,
            enabled = enabled,
            colors = SwitchDefaults.colors(),
        )
    }
}

/**
 * Unlike BDToggle, this variant defaults to medium elevation, shape and padding from the theme.
 */
@Composable
@Deprecated("")
fun BDToggleWithLabel(
    label: String,
    checked: Boolean,
    modifier: Modifier = Modifier,
    elevation: Dp = BDTheme.elevation.medium,
    shape: Shape = BDTheme.shapes.medium,
    contentPadding: PaddingValues = PaddingValues(BDTheme.spacing.medium),
    enabled: Boolean = true,
    onCheckedChange: (Boolean) -> Unit,
) {
    // The label gets weight(1f) so it takes the free width and pushes the switch to the row's end.
    BDToggle(
        text = {
            Text(
                text = label,
                modifier = Modifier.weight(1f),
                color = BDTheme.colors.text,
            )
        },
        checked = checked,
        modifier = modifier,
        elevation = elevation,
        shape = shape,
        enabled = enabled,
        contentPadding = contentPadding,
        onCheckedChange = onCheckedChange,
    )
}
