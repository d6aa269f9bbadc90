/*
 * Shows a product as a BDListItem with an avatar in the leading slot and a text column as content.
 * The title is always drawn. Subtitle and body are drawn in that order, and only when they are
 * non-null. By default, padding is large horizontal and medium vertical theme spacing, and values
 * can override it. onClick is passed straight to the list item and is null by default.
 */
package se.soltador.app.screen.booking.v2.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import se.soltador.design.components.BDListItem
import se.soltador.design.components.avatar.AvatarImageOrShop
import se.soltador.design.components.avatar.AvatarSize
import se.soltador.design.theme.BDTheme

/**
 * List item summarising a product with an avatar, a title and optional subtitle and body.
 */
@Composable
fun ProductInfoView(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    body: String? = null,
    imageURL: String?,
    values: PaddingValues = PaddingValues(
        horizontal = BDTheme.spacing.large,
        vertical = BDTheme.spacing.medium
    ),
    onClick: (() -> Unit)? = null
) {
    // The leading avatar is aligned to the top, so it stays level with the title when a subtitle
    // or body makes the item taller.
    BDListItem(
        modifier = modifier,
        minHeight = BDTheme.size.listItemMinHeight,
        contentPadding = values,
        leadingAlignment = Alignment.Top,
        onClick = onClick,
        leadingContent = {
            AvatarImageOrShop(imageUrl = imageURL, size = AvatarSize.M)
        },
        content = {
            Column(
                verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.extraSmall),
                horizontalAlignment = Alignment.Start
            ) {
                // The extraSmall spacing applies only between lines that are drawn, because a null
                // subtitle or body emits nothing.
                Text(
                    text = title,
                    style = BDTheme.typography.titleSmall,
                )

                // The subtitle uses the secondary text colour to set it apart from the body, which
                // has the same bodySmall style.
                subtitle?.let {
                    Text(
                        text = it,
                        color = BDTheme.colors.textSecondary,
                        style = BDTheme.typography.bodySmall,
                    )
                }

                // The body keeps the default text colour and always comes after any subtitle.
                body?.let {
                    Text(
                        text = it,
                        style = BDTheme.typography.bodySmall
                    )
                }
            }
        }
    )
}
