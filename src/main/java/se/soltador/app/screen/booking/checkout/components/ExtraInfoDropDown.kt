/*
 * Renders a labelled single-choice picker for checkout extra information: a tappable row showing
 * the current choice, a popup menu of the options, a divider and optional supporting text below.
 * The choice itself is not stored here. A menu tap reports the option through onOptionClick, and
 * the caller must pass it back as selectedItem for the row to change. The only local state is
 * whether the menu is open: a row tap sets it, and dismissing or choosing clears it. Disabling
 * dims the whole column to 40% opacity and blocks taps on the row.
 */
package se.soltador.app.screen.booking.checkout.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import se.soltador.app.prod.R
import se.soltador.design.icons.Icons
import se.soltador.design.mp.components.BDHorizontalDivider
import se.soltador.design.mp.components.theme.BDTheme
import se.soltador.design.mp.components.util.appendAsterisk

@Composable
fun ExtraInfoDropDown(
    title: String?,
    options: List<String>,
    selectedItem: String?,
    required: Boolean,
    enabled: Boolean,
    onOptionClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = BDTheme.spacing.medium,
    textStyle: TextStyle = BDTheme.typography.body,
    supportingText: String?,
    hint: String? = null,
    @DrawableRes iconRes: Int? = null,
) {
    // The menu is closed again whenever the enabled state changes
    var expanded by remember(enabled) { mutableStateOf(false) }
    Column(modifier = modifier.alpha(if (enabled) 1f else 0.4f)) {
        // With a null title the label row is left out entirely, so the required flag then has no
        // visible effect.
        title?.let {
            Text(
                text = it.appendAsterisk(required),
                modifier = Modifier.padding(horizontal = horizontalPadding),
                style = BDTheme.typography.body,
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = enabled) {
                    // The menu below reads this same flag, so opening needs nothing more than this
                    // assignment.
                    expanded = true
                }
                .padding(horizontal = horizontalPadding)
                .padding(
                    top = BDTheme.spacing.medium,
                    bottom = BDTheme.spacing.small,
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (iconRes != null) {
                Image(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 8.dp),
                    colorFilter = ColorFilter.tint(color = LocalContentColor.current),
                )
            }
            // The text falls back in order: with selectedItem null and hint "Pick size", it shows
            // "Pick size". With both null it shows the checkout_choose_dots string. The colour
            // depends on selectedItem alone, so a hint is still drawn in the placeholder colour.
            Text(
                text = selectedItem
                    ?: hint
                    ?: stringResource(id = R.string.checkout_choose_dots),
                modifier = Modifier.weight(1f),
                color = if (selectedItem == null) BDTheme.colors.placeholderText else Color.Unspecified,
                style = textStyle,
            )
            // The trailing arrow is tinted with the current content colour and looks the same
            // whether the menu is open or closed.
            Image(
                painter = painterResource(id = Icons.Arrows.dropDown),
                contentDescription = null,
                colorFilter = ColorFilter.tint(color = LocalContentColor.current),
            )
        }

        // This padded column is where the popup is anchored, so the menu opens below the row,
        // inset by the same horizontal padding.
        Column(modifier = Modifier.padding(horizontal = horizontalPadding)) {
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                modifier = Modifier
                    .background(color = Color.White)
                    .fillMaxWidth(0.9f),
            ) {
                // Items appear in list order. Duplicate strings each get their own item but report
                // the same value, so the caller cannot tell them apart. After reporting, the menu
                // closes itself.
                options.forEach { option ->
                    DropdownMenuItem(
                        text = {
                            Text(text = option)
                        },
                        onClick = {
                            onOptionClick(option)
                            expanded = false
                        },
                    )
                }
            }
        }

        // The divider is always drawn under the row, whatever the enabled, selected or required
        // state.
        BDHorizontalDivider(
            modifier = Modifier.padding(horizontal = horizontalPadding),
        )
        // The spacer and caption are added only for non-null supportingText, so otherwise the
        // divider ends the column.
        if (supportingText != null) {
            Spacer(modifier = Modifier.height(BDTheme.spacing.tiny))
            Text(
                text = supportingText,
                modifier = Modifier.padding(horizontal = horizontalPadding),
                color = BDTheme.colors.supportingText,
                style = BDTheme.typography.caption,
            )
        }
    }
}
