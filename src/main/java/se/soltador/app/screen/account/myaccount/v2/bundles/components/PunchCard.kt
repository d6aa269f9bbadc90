/*
 * Renders one bundle row as a list item with an avatar, optional trailing content and an optional
 * click handler. The text is stacked in a column with small vertical spacing. Each line of the
 * column shows a supplied value, and every nullable value except the avatar name drops its own
 * line when null. The caller supplies all strings already formatted, and only the usage count and
 * validity lines go through string resources.
 */
package se.soltador.app.screen.account.myaccount.v2.bundles.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.material3.Text
import se.soltador.app.prod.R
import se.soltador.app.retrofit.api.bundles.BundleState
import se.soltador.design.components.BDListItem
import se.soltador.design.components.avatar.Avatar
import se.soltador.design.components.avatar.AvatarSize
import se.soltador.design.theme.BDTheme

/**
 * Holds no state, so each recomposition rebuilds the rows from the arguments alone; padding is
 * passed straight to the list item's content padding.
 */
@Composable
fun PunchCard(
    avatarName: String?,
    bundle: BundleState?,
    placeName: String,
    bundleName: String,
    subtitle: String?,
    price: String,
    priceLabel: String?,
    usedCount: Int,
    totalCount: Int,
    validity: String?,
    padding: PaddingValues,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    trailing: @Composable (() -> Unit)?,
) {
    BDListItem(
        modifier = modifier,
        contentPadding = padding,
        avatarAlignment = Alignment.CenterVertically,
        trailingAlignment = Alignment.CenterVertically,
        avatar = {
            Avatar(avatarName, AvatarSize.M)
        },
        trailing = trailing,
        onClick = onClick,
        verticalContent = {
            Column(
                verticalArrangement = Arrangement.spacedBy(
                    space = BDTheme.spacing.small,
                    alignment = Alignment.CenterVertically,
                ),
                horizontalAlignment = Alignment.Start,
            ) {
                // The bundle label appears above the place name only when a bundle state is given;
                // a null bundle shifts the place name to the top.
                if (bundle != null) {
                    BundleLabel(bundle)
                }
                Text(
                    text = placeName,
                    style = BDTheme.typography.headline,
                )
                Text(
                    text = bundleName,
                    style = BDTheme.typography.label,
                )
                // Only null hides the subtitle; an empty string still takes a row and adds its
                // spacing.
                if (subtitle != null) {
                    Text(
                        text = subtitle,
                        color = BDTheme.colors.secondary,
                        style = BDTheme.typography.body,
                    )
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(BDTheme.spacing.small),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = price,
                        color = BDTheme.colors.run {
                            // The price is drawn in the accent colour only when a price label
                            // exists; otherwise it uses the secondary colour.
                            if (priceLabel == null) secondary else accent
                        },
                        style = BDTheme.typography.body,
                    )
                    // The label is wrapped in parentheses and struck through; for example, price
                    // "150" with label "200" shows "150 (200)" with "(200)" crossed out.
                    if (priceLabel != null) {
                        Text(
                            text = "($priceLabel)",
                            color = BDTheme.colors.secondary,
                            textDecoration = TextDecoration.LineThrough,
                            style = BDTheme.typography.body,
                        )
                    }
                }
                // usedCount and totalCount go to the format in that order, as in 3 and 10. Nothing
                // here checks that the used count stays within the total.
                Text(
                    text = stringResource(
                        R.string.bundles_usages_quantity,
                        usedCount,
                        totalCount,
                    ),
                    color = BDTheme.colors.secondary,
                    style = BDTheme.typography.body,
                )
                // The validity text is inserted into a resource string, so its wording around the
                // value comes from the localized resource.
                if (validity != null) {
                    Text(
                        text = stringResource(R.string.bundles_validity, validity),
                        color = BDTheme.colors.secondary,
                        style = BDTheme.typography.body,
                    )
                }
            }
        },
    )
}
