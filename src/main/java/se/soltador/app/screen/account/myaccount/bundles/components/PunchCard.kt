package se.soltador.app.screen.account.myaccount.bundles.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import se.soltador.app.retrofit.api.bundles.BundleState
import se.soltador.design.mp.components.BDListItem
import se.soltador.design.theme.BokaTheme

/**
 * A bundle row. title feeds the image slot, the bundle details fill the body, and the caller's
 * content goes into the trailing slot. imageUrl goes to the body, not the image slot.
 */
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
    // onClick defaults to null, and that null is passed on to BDListItem unchanged.
    BDListItem(
        modifier = modifier,
        contentPadding = contentPadding,
        verticalAlignment = Alignment.Top,
        imageVerticalAlignment = Alignment.Top,
        onClick = onClick,
        imageSlot = { PreviewContent(title) },
        spaceBetweenImageAndLabels = BokaTheme.spacing.itemGap,
        trailingSlot = content,
        content = {
            BundleListItemContent(
                bundleState = bundleState,
                placeName = placeName,
                bundleName = bundleName,
                timeSuffix = timeSuffix,
                totalAvailable = totalAvailable,
                occurrences = occurrences,
                sourceType = sourceType,
                price = price,
                imageUrl = imageUrl
            )
        }
    )
}
