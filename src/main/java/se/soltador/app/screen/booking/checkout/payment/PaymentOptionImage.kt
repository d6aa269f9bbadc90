/*
 * Models a payment option's artwork as either a bundled drawable id or a remote image URL, and
 * draws it. The sealed type is Parcelable, so it can be kept in a Bundle or saved state.
 * PaymentOptionImage draws the artwork at an icon size. PaymentOptionImagePadded draws it in a
 * fixed theme container with an inner inset. Remote URLs go through showImage, which takes one
 * modifier for the outer container and a separate imageModifier for the picture itself.
 */
package se.soltador.app.screen.booking.checkout.payment

import android.os.Parcelable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.parcelize.Parcelize
import se.soltador.design.mp.components.theme.BDTheme
import se.soltador.design.mp.components.util.showImage

/**
 * Because the class is sealed, the `when` blocks below are exhaustive without an else branch.
 * Adding a subclass means both composables must handle it.
 */
sealed class PaymentOptionImage: Parcelable {
    @Parcelize
    data class LocalIcon(val res: Int): PaymentOptionImage()
    @Parcelize
    data class RemoteBrandIcon(val url: String): PaymentOptionImage()
}

@Composable
fun PaymentOptionImage(
    image: PaymentOptionImage,
    modifier: Modifier = Modifier,
    size: Dp = BDTheme.size.iconSize
) {
    when (image) {
        is PaymentOptionImage.LocalIcon -> {
            Image(
                painter = painterResource(image.res),
                contentDescription = null,
                modifier = modifier
                    .size(size)
                    .clip(BDTheme.shapes.iconShape),
                contentScale = ContentScale.Fit
            )
        }
        is PaymentOptionImage.RemoteBrandIcon -> {
            // The caller's modifier only sets the container height. The picture's width comes from
            // the 1.585 ratio, so a 24dp height gives about 38dp of width (24 × 1.585 = 38.04).
            // The white fill sits behind transparent logos, inside the icon shape.
            showImage(
                modifier = modifier.height(size),
                imageModifier = Modifier
                    .height(size)
                    .aspectRatio(1.585f)
                    .clip(BDTheme.shapes.iconShape)
                    .background(Color.White, BDTheme.shapes.iconShape),
                url = image.url,
                scale = ContentScale.Fit,
                alignment = Alignment.CenterEnd
            )
        }
    }
}

/**
 * Here the size parameter is an inner padding, not a size. With the default 0dp, nothing is inset.
 */
@Composable
fun PaymentOptionImagePadded(
    image: PaymentOptionImage,
    modifier: Modifier = Modifier,
    size: Dp = 0.dp
) {
    when (image) {
        is PaymentOptionImage.LocalIcon -> {
            // The padding comes after the fixed size, so it shrinks the drawn area. A 40dp
            // container with 8dp of padding leaves 24dp for the icon.
            Image(
                painter = painterResource(image.res),
                contentDescription = null,
                modifier = modifier
                    .size(BDTheme.size.iconContainerSize)
                    .padding(size)
            )
        }
        is PaymentOptionImage.RemoteBrandIcon -> {
            // In this branch the caller's modifier goes on the inner picture, not on the
            // container. The picture gets a 4dp inset, then a fixed width and height from the
            // theme, then a 2dp border in the bordered shape.
            showImage(
                modifier = Modifier
                    .size(BDTheme.size.iconContainerSize)
                    .padding(size),
                imageModifier = modifier
                    .padding(4.dp)
                    .size(BDTheme.size.iconContainerSize, BDTheme.size.brandIconHeight)
                    .border(
                        2.dp,
                        BDTheme.colors.iconBorder,
                        BDTheme.shapes.borderedIconShape
                    )
                    .clip(BDTheme.shapes.borderedIconShape),
                url = image.url,
                scale = ContentScale.Fit,
                alignment = Alignment.CenterEnd
            )
        }
    }
}
