/*
 * Lays out one bundle entry as a vertical stack of texts inside the caller's ColumnScope, all
 * styled from BokaTheme. Each nullable argument (bundle, description, variant, validity) drops its
 * own line when null, so the stack shrinks instead of leaving a blank gap. Title, subtitle, name
 * and the usage count always render, and name and variant share a Row so the variant sits beside
 * the name.
 */
package app.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import se.soltador.app.prod.R
import se.soltador.app.retrofit.api.bundles.BundleState
import se.soltador.app.screen.account.myaccount.bundles.components.StateLabel
import se.soltador.design.theme.BokaTheme

@Composable
fun ColumnScope.BundleListItemContent(
    bundle: BundleState?,
    title: String,
    subtitle: String,
    description: String?,
    usedCount: Int,
    totalCount: Int,
    validity: String?,
    name: String,
    variant: String?
) {
    // The inner Column spaces every child by the theme item gap; CenterVertically only matters
    // when this column gets more height than its children need, in which case the group is
    // centred.
    Column(
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.itemGap, Alignment.CenterVertically),
        horizontalAlignment = Alignment.Start,
    ) {
        bundle?.let {
            StateLabel(it)
        }
        Text(
            text = title,
            style = BokaTheme.typography.heading.title,
        )
        Text(
            text = subtitle,
            style = BokaTheme.typography.body.regular,
        )
        description?.let {
            Text(
                text = it,
                color = BokaTheme.colors.text.secondary,
                style = BokaTheme.typography.body.regular,
            )
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.itemGap),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The name is accented only when a variant exists: variant "Gold" gives an accented
            // name followed by a struck-through "(Gold)", while a null variant leaves the name in
            // the secondary colour with nothing beside it.
            Text(
                text = name,
                color = if (variant == null) BokaTheme.colors.text.secondary else BokaTheme.colors.text.accent,
                style = BokaTheme.typography.body.regular,
            )
            variant?.let {
                Text(
                    text = "($variant)",
                    color = BokaTheme.colors.text.secondary,
                    textDecoration = TextDecoration.LineThrough,
                    style = BokaTheme.typography.body.regular,
                )
            }
        }
        // usedCount and totalCount are passed positionally, so their order must match the
        // placeholders in bundles_usages_quantity.
        Text(
            text = stringResource(
                id = R.string.bundles_usages_quantity,
                usedCount,
                totalCount,
            ),
            color = BokaTheme.colors.text.secondary,
            style = BokaTheme.typography.body.regular,
        )
        validity?.let {
            Text(
                text = stringResource(R.string.bundles_validity, it),
                color = BokaTheme.colors.text.secondary,
                style = BokaTheme.typography.body.regular,
            )
        }
    }
}
