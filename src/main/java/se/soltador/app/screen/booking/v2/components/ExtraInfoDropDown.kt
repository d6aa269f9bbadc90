/*
 * Renders a selection field whose tappable row opens a Material3 dropdown of option strings and
 * reports the picked one through onOptionClick. The only state kept here is whether the menu is
 * open. The shown value always comes from the caller, so the text changes only when the caller
 * passes a new selectedOption. From top to bottom it draws an optional label, the row with an
 * optional icon, the current text and a chevron, then the menu, a divider and optional helper
 * text.
 */
package se.soltador.app.screen.booking.v2.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import se.soltador.app.prod.R
import se.soltador.design.components.BDHorizontalDivider
import se.soltador.design.theme.BDTheme
import se.soltador.design.util.withEnabledAlpha
import se.soltador.design.util.withAsterisk

@Composable
fun ExtraInfoDropDown(
    label: String?,
    options: List<String>,
    selectedOption: String?,
    required: Boolean,
    enabled: Boolean,
    onOptionClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = BDTheme.spacing.large,
    textStyle: TextStyle = BDTheme.typography.body,
    helperText: String? = null,
    placeholder: String? = null,
    @DrawableRes iconRes: Int? = null
) {
    // The menu is collapsed again whenever the enabled state changes
    val expanded = remember(enabled) { mutableStateOf(false) }

    Column(
        modifier = modifier.withEnabledAlpha(enabled),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The label is drawn only when it is non-null, and the required flag is handed to
        // withAsterisk to mark it.
        label?.let {
            Text(
                text = it.withAsterisk(required),
                modifier = Modifier.padding(horizontal = horizontalPadding),
                style = BDTheme.typography.body
            )
        }

        // The click handler toggles the menu, so tapping while it is open closes it. With enabled
        // false the row ignores taps entirely. Because clickable comes before both padding calls,
        // the padded area is part of the tap target.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    enabled = enabled,
                    onClick = { expanded.value = !expanded.value }
                )
                .padding(horizontal = horizontalPadding)
                .padding(
                    top = BDTheme.spacing.large,
                    bottom = BDTheme.spacing.medium
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            iconRes?.let {
                Image(
                    painter = painterResource(id = it),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 8.dp),
                    colorFilter = ColorFilter.tint(LocalContentColor.current)
                )
            }

            // Text falls back in order: selectedOption, then placeholder, then the
            // checkout_choose_dots string. For example, with selectedOption null and placeholder
            // "Pick one", the row shows "Pick one" in textSecondary. A real selection uses
            // Color.Unspecified, so its color is taken from textStyle or the surrounding content
            // color. weight(1f) pushes the chevron to the end of the row.
            Text(
                text = selectedOption ?: placeholder ?: stringResource(id = R.string.checkout_choose_dots),
                modifier = Modifier.weight(1f),
                color = if (selectedOption != null) {
                    Color.Unspecified
                } else {
                    BDTheme.colors.textSecondary
                },
                style = textStyle
            )

            Image(
                painter = painterResource(id = R.drawable.ic_chevron_s_down),
                contentDescription = null,
                colorFilter = ColorFilter.tint(LocalContentColor.current)
            )
        }

        Column(
            modifier = Modifier.padding(horizontal = horizontalPadding)
        ) {
            // Dismissing the menu only collapses it and does not call onOptionClick. The menu
            // fills 90% of the available width.
            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expanded.value = false },
                modifier = Modifier
                    .background(color = Color.White, shape = RectangleShape)
                    .fillMaxWidth(0.9f)
            ) {
                // The caller is notified first, and the menu is closed after that. An empty
                // options list opens an empty menu.
                options.forEach { option ->
                    DropdownMenuItem(
                        text = {
                            Text(
                                text = option,
                                style = BDTheme.typography.body
                            )
                        },
                        onClick = {
                            onOptionClick(option)
                            expanded.value = false
                        }
                    )

                    // Options are compared by value, so every entry equal to the last string skips
                    // its divider. For options ["A","B","A"], no divider follows the first "A".
                    // With an empty list forEach never runs, so last() is never called.
                    if (options.last() != option) {
                        BDHorizontalDivider(modifier = Modifier.fillMaxWidth())
                    }
                }
            }
        }

        BDHorizontalDivider(
            modifier = Modifier.padding(horizontal = horizontalPadding)
        )

        // The small spacer separates the helper caption from the divider and appears only when
        // helper text is present.
        helperText?.let {
            Spacer(modifier = Modifier.height(BDTheme.spacing.extraSmall))
            Text(
                text = it,
                modifier = Modifier.padding(horizontal = horizontalPadding),
                color = BDTheme.colors.textHelper,
                style = BDTheme.typography.caption
            )
        }
    }
}
