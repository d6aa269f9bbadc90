/*
 * Builds tappable filter cards: FilterCardLayout draws a rounded, bordered row on the neutral
 * background that reports taps to a callback, and FilterCard and FilterCardCheckbox fill that row
 * with a ServiceItem or a CheckboxRow. Each wrapper passes its enabled flag both to the row's
 * clickable and to the inner control, so the card and its content are switched on or off together.
 * A tap on the card and a change made in the inner control lead to the same caller callback.
 */
package se.soltador.design.components.selection

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import se.soltador.design.theme.BokaTheme

@Composable
fun FilterCardLayout(
    onClick: () -> Unit,
    padding: PaddingValues,
    modifier: Modifier,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit
) {
    // Kept in one value because the clip and the border both use it, so the outline follows the
    // clipped corners.
    val shape = BokaTheme.shapes.m

    // Clip comes before background and clickable so the fill and the press ripple stay inside the
    // shape; padding comes last, so the tap area covers the padding too.
    Row(
        modifier = modifier
            .clip(shape)
            .background(BokaTheme.colors.background.neutral)
            .border(
                width = 1.dp,
                color = BokaTheme.colors.border.regular,
                shape = shape
            )
            .clickable(enabled = enabled, onClick = onClick)
            .padding(paddingValues = padding),
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.m),
        verticalAlignment = Alignment.CenterVertically,
        content = content
    )
}

/**
 * A tap on the card and any change in ServiceItem both call onClick, and the Boolean from
 * ServiceItem is dropped, so the caller decides the new checked state.
 */
@Composable
fun FilterCard(
    text: String,
    checked: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    FilterCardLayout(
        onClick = onClick,
        padding = PaddingValues(all = BokaTheme.spacing.s),
        modifier = modifier,
        enabled = enabled
    ) {
        ServiceItem(
            enabled = enabled,
            name = text,
            checked = checked,
            onCheckedChange = { onClick() }
        )
    }
}

/**
 * Filter card showing a checkbox row; clicking the card toggles [checked].
 **/
@Composable
fun FilterCardCheckbox(
    text: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // Keyed on checked as well as the callback so the lambda is rebuilt after each toggle; keyed
    // on the callback alone, a card that started unchecked would keep sending true.
    val onClick = remember(onCheckedChange, checked) {
        {
            onCheckedChange(!checked)
        }
    }
    FilterCardLayout(
        onClick = onClick,
        padding = PaddingValues(
            start = BokaTheme.spacing.m,
            top = BokaTheme.spacing.xs,
            end = BokaTheme.spacing.xs,
            bottom = BokaTheme.spacing.xs,
        ),
        modifier = modifier,
        enabled = enabled
    ) {
        // Gets the caller's callback directly, so a tap on the checkbox and a tap on the card
        // report the same new value.
        CheckboxRow(
            modifier = Modifier,
            enabled = enabled,
            text = text,
            checked = checked,
            onCheckedChange = onCheckedChange
        )
    }
}
