package se.soltador.app.feature.search.shared.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import se.soltador.design.theme.BokaTheme

internal val FilterCardPadding = 24.dp

@Composable
fun FilterCardContainer(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) {
    // The same shape is used for clipping and for the border, so the fill, the ripple and the
    // outline share the rounded corners.
    val shape = RoundedCornerShape(BokaTheme.spacing.cornerRadius.m)

    // Order matters: clipping before background and clickable keeps the fill and ripple inside the
    // corners, and padding applied last keeps the inner spacing inside the tappable area.
    Row(
        modifier = modifier
            .clip(shape)
            .background(color = BokaTheme.colors.background.surface)
            .border(
                width = 1.dp,
                color = BokaTheme.colors.border.primary,
                shape = shape,
            )
            .clickable(enabled = enabled, onClick = onClick)
            .padding(all = BokaTheme.spacing.m),
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.m),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        content()
    }
}

/**
 * A checkbox label control consisting of a checkbox and text.
 *
 * @param text the text label to be displayed next to checkbox
 * @param checked true if the checkbox is checked
 * @param onCheckedChange called when the checked state is changed, or when the card is clicked.
 * @param enabled optional parameter to modify whether the checkbox should appear as disabled.
 */
@Composable
fun FilterCheckbox(
    text: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    FilterCardContainer(
        onClick = remember(onCheckedChange, checked) { { onCheckedChange(!checked) } },
        enabled = enabled,
        modifier = modifier,
    ) {
        // Wired to the same callback, so tapping the box or the card reports the new value the
        // same way.
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            enabled = enabled,
        )
        Text(text = text)
    }
}

/**
 * A selectable filter card with a text label.
 *
 * @param text the text label to be displayed
 * @param selected true if the card is selected
 * @param onClick the click handler of the card
 * @param enabled optional parameter to modify whether the card can be clicked.
 */
@Composable
fun FilterCardText(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    FilterCardContainer(
        onClick = onClick,
        enabled = enabled,
        modifier = modifier,
    ) {
        // Shares the card's handler, so selecting through the button or the card has the same
        // effect, and enabled gates both.
        RadioButton(
            selected = selected,
            onClick = onClick,
            enabled = enabled,
        )
        Text(text = text)
    }
}
