/*
 * Renders a labeled, tappable field that opens a dropdown list of options of any type and reports
 * the chosen option through a callback. A row shows an optional icon, the title, a subtitle or
 * placeholder line and a down arrow. Tapping the row sets a remembered expanded flag that drives
 * the DropdownMenu below. The row's placed width is stored in state so the menu can match it. When
 * value is non-null, the border animates to the negative color and value appears underneath as
 * error text.
 */
package se.soltador.design.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import se.soltador.design.icons.Icons
import se.soltador.design.theme.BokaTheme

/**
 * Minimum height of the tappable row in Picker, so short content still gets a 48 dp touch target.
 */
val minTouchSize = 48.dp

/**
 * Picker keeps no selection of its own: the shown text comes only from subtitle, placeholder and
 * value. The caller must update subtitle after onOptionClick for the choice to appear. Items are
 * drawn with the content lambda, once per entry of options, in list order.
 */
@Composable
public fun <T> Picker(
    icon: Int?,
    label: String,
    placeholder: String?,
    options: List<T>,
    onOptionClick: (T) -> Unit,
    modifier: Modifier = Modifier,
    subtitle: String?,
    content: @Composable (T) -> Unit,
    enabled: Boolean = true,
    value: String? = null,
    required: Boolean = false,
) {
    // True while the menu is open; a tap on the row sets it, and dismissal or picking an item
    // clears it.
    var dropdownMenuExpanded by remember { mutableStateOf(false) }
    // Holds the row's width for the menu; it starts at 1 dp and is replaced once the row's first
    // placement reports its real size.
    var dropdownWidth by remember { mutableStateOf(1.dp) }
    val density = LocalDensity.current

    // Marks a required field; for example, label "Country" with required = true gives the title
    // "Country*".
    val labelSuffix = if (required) "*" else ""
    val title = "$label$labelSuffix"

    // The border goes to the negative color whenever value is non-null and back to primary when
    // value becomes null, animating between the two.
    val borderColor by animateColorAsState(
        targetValue = if (value != null) {
            BokaTheme.colors.border.negative
        } else {
            BokaTheme.colors.border.primary
        },
    )

    Column(
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
        modifier = modifier
            .alpha(if (enabled) 1f else 1f),
    ) {
        // Modifier order matters here: clip comes before clickable and background, so the ripple
        // and fill stay inside the rounded shape, and onPlaced reports the width the menu uses.
        Row(
            horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = minTouchSize)
                .clip(shape = BokaTheme.shapes.medium)
                .clickable(enabled = enabled) {
                    // Taps are ignored while enabled is false, so the menu cannot be opened then.
                    dropdownMenuExpanded = true
                }
                .background(BokaTheme.colors.background.surface)
                .border(
                    width = 1.dp,
                    color = borderColor,
                    shape = BokaTheme.shapes.medium,
                )
                .onPlaced { layoutCoordinates ->
                    dropdownWidth = with(density) { layoutCoordinates.size.width.toDp() }
                }
                .padding(
                    horizontal = BokaTheme.spacing.large,
                    vertical = BokaTheme.spacing.small,
                ),
        ) {
            if (icon != null) {
                Icon(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                )
            }

            Column(
                verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
                modifier = Modifier.weight(1f),
            ) {
                Text(
                    text = title,
                    color = BokaTheme.colors.content.secondary,
                    style = BokaTheme.typography.label.medium,
                )

                // Subtitle takes priority over placeholder. For example, with subtitle null and
                // placeholder "Choose", the line shows "Choose" in the secondary color; with both
                // null, no second line is drawn.
                val finalSubtitle = subtitle ?: placeholder
                if (finalSubtitle != null) {
                    Text(
                        text = finalSubtitle,
                        color = if (subtitle != null) {
                            BokaTheme.colors.content.primary
                        } else {
                            BokaTheme.colors.content.secondary
                        },
                        style = BokaTheme.typography.body.caption,
                    )
                }
            }

            Icon(
                painter = painterResource(id = Icons.Arrows.down),
                contentDescription = null,
            )
        }

        // Value is shown as error-colored text below the row, paired with the negative border
        // above.
        if (value != null) {
            Text(
                text = value,
                color = BokaTheme.colors.content.error,
                style = BokaTheme.typography.body.regular,
            )
        }

        // The menu width follows the measured row, and the menu sits a small gap below it; its
        // border stays primary whatever value is. Picking an item closes the menu first, then
        // calls onOptionClick with that item.
        DropdownMenu(
            expanded = dropdownMenuExpanded,
            onDismissRequest = { dropdownMenuExpanded = false },
            modifier = Modifier.width(dropdownWidth),
            offset = DpOffset(0.dp, BokaTheme.spacing.extraSmall),
            containerColor = BokaTheme.colors.background.surface,
            shape = BokaTheme.shapes.medium,
            shadowElevation = 1.dp,
            border = BorderStroke(1.dp, BokaTheme.colors.border.primary),
            content = {
                options.forEach { option ->
                    DropdownMenuItem(
                        text = { content(option) },
                        onClick = {
                            dropdownMenuExpanded = false
                            onOptionClick(option)
                        },
                    )
                }
            },
        )
    }
}
