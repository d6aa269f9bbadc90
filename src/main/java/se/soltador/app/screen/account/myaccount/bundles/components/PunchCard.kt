/*
 * Builds a bundle entry on the design-system list item: the merchant logo leads,
 * BundleListItemContent fills the middle, and the caller's optional composable trails. Nothing is
 * computed here; every parameter is handed straight to one of these slots. With onClick left at
 * null, the item gets no click handler from this function.
 */
package se.soltador.app.screen.account.myaccount.bundles.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.preview.BundleListItemContent
import se.soltador.app.retrofit.api.bundles.BundleState
import se.soltador.design.components.avatar.MerchantLogo
import se.soltador.design.components.avatar.MerchantLogoSize
import se.soltador.design.mp.components.BDListItem
import se.soltador.design.theme.BokaTheme

@Composable
fun PunchCard(
    title: String?,
    bundleState: BundleState?,
    placeName: String,
    bundleName: String,
    timeSuffix: String?,
    price: String,
    imageUrl: String?,
    totalAvailable: Int,
    occurrences: Int,
    sourceType: String?,
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    content: (@Composable () -> Unit)?,
) {
    // Leading and trailing slots are both top-aligned so they line up with the first line of the
    // middle content.
    BDListItem(
        modifier = modifier,
        contentPadding = contentPadding,
        leadingAlignment = Alignment.Top,
        trailingAlignment = Alignment.Top,
        onClick = onClick,
        leadingContent = { MerchantLogo(title, MerchantLogoSize.M) },
        leadingSpacing = BokaTheme.spacing.itemGap,
        trailingContent = content,
        content = {
            BundleListItemContent(
                bundle = bundleState,
                title = placeName,
                subtitle = bundleName,
                description = timeSuffix,
                usedCount = totalAvailable,
                totalCount = occurrences,
                validity = sourceType,
                name = price,
                variant = imageUrl
            )
        }
    )
}
