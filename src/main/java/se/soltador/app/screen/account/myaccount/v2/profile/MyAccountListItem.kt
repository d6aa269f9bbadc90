package se.soltador.app.screen.account.myaccount.v2.profile

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import se.soltador.design.theme.BokaTheme
import se.soltador.design.util.debouncedClickable

/**
 * A clickable list item with a leading icon, content and a trailing icon.
 *
 * @param iconRes The resource ID of the icon to display at the start of the list item.
 * @param content The main content of the list item, shown with the label text style.
 * @param onClick The callback invoked when the list item is clicked.
 * @param modifier The modifier for the list item.
 * @param trailing The content to display before the trailing icon.
 * @param contentPadding The padding applied to the content of the list item.
 * @param trailingIconRes The resource ID of the icon to display at the end of the list item.
 */
@Composable
internal fun MyAccountListItem(
    @DrawableRes iconRes: Int,
    content: @Composable () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    trailing: @Composable (() -> Unit)? = null,
    contentPadding: PaddingValues = PaddingValues(horizontal = BokaTheme.spacing.double),
    @DrawableRes trailingIconRes: Int?,
) {
    // Modifier order matters: the 48dp minimum height and the click handler wrap the padding, so
    // the padded area is part of the tap target.
    Row(
        modifier = modifier
            .heightIn(min = 48.dp)
            .debouncedClickable(onClick = onClick)
            .padding(contentPadding),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.base),
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null, // The content in the list item should describe the surrounding context.
        )
        // weight(1f) gives the content all width left over after the icons, so the trailing group
        // always sits at the end of the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(vertical = BokaTheme.spacing.half),
            verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.quarter),
            horizontalAlignment = Alignment.Start,
        ) {
            // Text inside content takes the label style by default; an explicit style on the text
            // still overrides it.
            CompositionLocalProvider(
                LocalTextStyle provides BokaTheme.typography.common.label,
                content = { content() },
            )
        }

        // This row is composed even when trailing and trailingIconRes are both null, so the outer
        // spacing before it is still kept.
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.half)
        ) {
            // Trailing content is placed before the trailing icon, with half spacing between them.
            trailing?.let { actualTrailing -> actualTrailing() }
            trailingIconRes?.let { actualTrailingIconRes ->
                Icon(
                    painter = painterResource(actualTrailingIconRes),
                    contentDescription = null, // The content in the list item should describe the surrounding context.
                )
            }
        }
    }
}
