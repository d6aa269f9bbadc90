/*
 * Draws one clickable account-list row: a leading icon, a text column that takes the remaining
 * width, and a trailing row with an optional slot and an optional badge icon. The caller's content
 * gets the theme's medium label text style as its default. Clicks go through debouncedClickable
 * rather than being handled directly.
 */
package se.soltador.app.screen.account.myaccount.profile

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

@Composable
fun MyAccountListItem(
    @DrawableRes icon: Int,
    content: @Composable () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    trailingContent: (@Composable () -> Unit)? = null,
    padding: PaddingValues = PaddingValues(horizontal = BokaTheme.spacing.large),
    @DrawableRes badge: Int?,
) {
    // The order of the modifiers matters. Clickable comes before padding, so the padding area also
    // reacts to taps. The row is at least 48dp tall even when the content is shorter.
    Row(
        modifier = modifier
            .heightIn(min = 48.dp)
            .debouncedClickable(onClick = onClick)
            .padding(padding),
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription makes accessibility services treat the icon as decorative.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null
        )
        // weight(1f) gives this column all the width left after the icon and trailing row, which
        // pushes the trailing items to the end.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(vertical = BokaTheme.spacing.small),
            verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.extraSmall),
            horizontalAlignment = Alignment.Start
        ) {
            // Any Text inside content that sets no style of its own uses this label style.
            CompositionLocalProvider(LocalTextStyle provides BokaTheme.typography.label.medium) {
                content()
            }
        }
        // This row is always composed, even when both trailing content and badge are null.
        Row(
            horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (trailingContent != null) {
                trailingContent()
            }
            // badge has no default value, so callers must pass null explicitly to show no badge.
            if (badge != null) {
                Icon(painter = painterResource(id = badge), contentDescription = null)
            }
        }
    }
}
