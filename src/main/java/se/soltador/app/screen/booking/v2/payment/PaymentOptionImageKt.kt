/*
 * Draws a payment option's picture in two layouts, a card-sized picture and a small thumbnail.
 * Both functions branch on the PaymentOptionImage case: a LocalIcon is drawn from a drawable
 * resource with the Compose Image, and a RemoteBrandIcon hands its url to BDImage along with two
 * modifiers. The caller's modifier starts each chain, so the sizing, padding and clipping set here
 * follow whatever the caller put first.
 */
package se.soltador.app.screen.booking.v2.payment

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

import se.soltador.design.theme.BDTheme
import se.soltador.design.util.BDImage

/**
 * The card picture is sized by size, which defaults to the theme's card image size, and is clipped
 * to the theme's card shape.
 */
@Composable
fun PaymentOptionCard(
    image: PaymentOptionImage,
    modifier: Modifier = Modifier,
    size: Dp = BDTheme.size.cardImageSize
) {
    when (image) {
        is PaymentOptionImage.LocalIcon -> {
            // The local icon fills a size by size square and is cropped rather than scaled to fit;
            // a null content description leaves it out of accessibility announcements.
            Image(
                modifier = modifier
                    .size(size)
                    .clip(BDTheme.shapes.cardShape),
                painter = painterResource(id = image.res),
                contentScale = ContentScale.Crop,
                contentDescription = null
            )
        }
        is PaymentOptionImage.RemoteBrandIcon -> {
            // Only the height of the first modifier is fixed, while the second makes the picture
            // 1.585 times as wide as it is tall: a size of 40.dp gives a picture about 63.4.dp
            // wide. The background is painted with the same card shape as the clip, so its corners
            // match.
            BDImage(
                modifier.height(size),
                Modifier
                    .height(size)
                    .aspectRatio(1.585f)
                    .clip(BDTheme.shapes.cardShape)
                    .background(Color.e, shape = BDTheme.shapes.cardShape),
                image.url,
                ContentScale.Crop,
                Alignment.f
            )
        }
    }
}

/**
 * The thumbnail is always the theme's thumbnail size, and padding defaults to none.
 */
@Composable
fun PaymentOptionThumbnail(
    image: PaymentOptionImage,
    modifier: Modifier = Modifier,
    padding: Dp = 0.dp
) {
    when (image) {
        is PaymentOptionImage.LocalIcon -> {
            // Padding comes after size, so it eats into the fixed square instead of growing it: a
            // padding of 4.dp leaves 8.dp less in each dimension for the icon.
            Image(
                modifier = modifier
                    .size(BDTheme.size.thumbnailSize)
                    .padding(padding),
                painter = painterResource(id = image.res),
                contentDescription = null
            )
        }
        is PaymentOptionImage.RemoteBrandIcon -> {
            // The inner modifier pads by 4.dp, fixes the width and height from the theme, then
            // draws a 2.dp border and clips the content, both in the thumbnail shape.
            BDImage(
                modifier
                    .size(BDTheme.size.thumbnailSize)
                    .padding(padding),
                Modifier
                    .padding(4.dp)
                    .size(BDTheme.size.thumbnailSize, BDTheme.size.thumbnailHeight)
                    .border(
                        width = 2.dp,
                        color = BDTheme.colors.borderColor,
                        shape = BDTheme.shapes.thumbnailShape
                    )
                    .clip(BDTheme.shapes.thumbnailShape),
                image.url,
                ContentScale.Crop,
                Alignment.f
            )
        }
    }
}
