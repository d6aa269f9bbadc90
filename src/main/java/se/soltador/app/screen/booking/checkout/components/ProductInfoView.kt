/*
 * Shows a checkout product summary as one list row. ProductInfo picks texts from the
 * ProductInfoData subtype and passes them to the private ProductInfoRow. ProductInfoRow lays out a
 * fixed-height BDListItem with a title, optional body and sub-header lines, a leading product
 * image and optional trailing content. Both functions take the same theme-based default padding,
 * so a caller that passes no padding gets the same spacing on either path.
 */
package se.soltador.app.screen.booking.checkout.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.checkout.common.model.BookingInfoData
import se.soltador.app.screen.booking.checkout.common.model.BundleInfoData
import se.soltador.app.screen.booking.checkout.common.model.ProductInfoData
import se.soltador.design.mp.components.BDListItem
import se.soltador.design.mp.components.BDProductImage
import se.soltador.design.mp.components.PRODUCT_IMAGE_SIZE_S
import se.soltador.design.mp.components.theme.BDTextStyles
import se.soltador.design.mp.components.theme.BDTheme

/**
 * Body text is drawn above the sub-header, whatever order the parameters are given in. Each
 * optional text that is null adds no Text and no 2 dp gap, so a row with only a title shows one
 * line.
 */
@Composable
private fun ProductInfoRow(
    title: String,
    modifier: Modifier = Modifier,
    subHeader: String? = null,
    bodyText: String? = null,
    imageUrl: String? = null,
    contentPadding: PaddingValues = PaddingValues(
        horizontal = BDTheme.spacing.xl,
        vertical = BDTheme.spacing.l
    ),
    trailingComposable: (@Composable () -> Unit)? = null
) {
    // The row height comes from the theme's product card height, not from its content, so rows
    // with one, two or three text lines keep the same height.
    BDListItem(
        modifier = modifier.height(BDTheme.size.productCardHeight),
        contentPadding = contentPadding,
        content = {
            Column {
                Text(
                    text = title,
                    style = BDTextStyles.bodyXMedium
                )
                bodyText?.let {
                    Text(
                        text = bodyText,
                        style = BDTextStyles.bodyXMedium,
                        color = BDTheme.colors.contentSecondary,
                        modifier = Modifier.padding(top = 2.dp)
                    )
                }
                subHeader?.let {
                    val subHeaderColor = BDTheme.colors.contentSecondary
                    Text(
                        text = it,
                        color = subHeaderColor,
                        style = BDTextStyles.bodySmall,
                        modifier = Modifier.padding(top = 2.dp)
                    )
                }
            }
        },
        leadingContent = {
            Box(
                modifier = Modifier
                    .clip(BDTheme.shapes.medium)
            ) {
                // The outer box clips to the medium shape and the inner box paints the highlight
                // background behind the image, so the background gets the rounded corners as well.
                // A null imageUrl is passed on as an empty string, not skipped.
                Box(
                    modifier = Modifier
                        .background(BDTheme.colors.backgroundHighlight)
                ) {
                    BDProductImage(
                        imageUrl = imageUrl.orEmpty(),
                        imageSize = PRODUCT_IMAGE_SIZE_S
                    )
                }
            }
        },
        trailingContent = trailingComposable
    )
}

@Composable
internal fun ProductInfo(
    data: ProductInfoData,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(
        horizontal = BDTheme.spacing.xl,
        vertical = BDTheme.spacing.l
    )
) {
    // For a booking, a null employeeName falls back to the any_employee string and the date
    // becomes the sub-header. A bundle always shows any_employee and has no sub-header, so its row
    // has two text lines.
    when (data) {
        is BookingInfoData -> ProductInfoRow(
            modifier = modifier,
            title = data.placeName,
            subHeader = data.date,
            bodyText = data.employeeName
                ?: stringResource(R.string.any_employee),
            imageUrl = data.placeImageUrl,
            contentPadding = contentPadding
        )

        is BundleInfoData -> ProductInfoRow(
            modifier = modifier,
            title = data.placeName,
            bodyText = stringResource(R.string.any_employee),
            imageUrl = data.placeImageUrl,
            contentPadding = contentPadding
        )
    }
}
