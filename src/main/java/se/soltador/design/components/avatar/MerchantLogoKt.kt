/*
 * Draws a merchant logo inside a clipped box whose shape and sizes come from a MerchantLogoSize,
 * and falls back to a generic merchant icon. A remembered visibility flag, keyed on the URL,
 * chooses between the logo and the fallback. The image loader's error callback clears that flag,
 * which recomposes into the fallback icon. One special URL value swaps in the bundled brand logo
 * instead of loading a remote image. A placeholder composable draws the same clipped, sized and
 * coloured box with no content.
 */
@file:JvmName("MerchantLogoKt")

package se.soltador.design.components.avatar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import se.soltador.app.prod.R
import se.soltador.design.icons.Icons
import se.soltador.design.theme.BokaTheme

@Composable
fun MerchantLogo(
    logoUrl: String?,
    size: MerchantLogoSize,
    modifier: Modifier = Modifier,
    backgroundColor: Color = BokaTheme.colors.background.secondary,
    iconColor: Color = BokaTheme.colors.content.secondary,
) {
    // Starts true only when a URL is given. remember is keyed on logoUrl, so a later logoUrl change,
    // even from null, resets it.
    val isLogoVisible = remember(logoUrl) { mutableStateOf(logoUrl != null) }
    // Read once per composition and used both to clip the container and to draw the logo border,
    // so the border follows the clipped outline.
    val shape = size.shape()

    // Clip comes before size and background, so the rectangular background fill is cut to the
    // size's shape.
    Box(
        modifier = modifier
            .clip(shape)
            .size(size.containerSize())
            .background(backgroundColor, RectangleShape),
        contentAlignment = Alignment.Center,
    ) {
        if (isLogoVisible.value) {
            // The "soltador" value shows the bundled brand logo instead of a remote image.
            if (logoUrl == "soltador") {
                Icon(
                    painter = painterResource(Icons.Brand.logo),
                    contentDescription = stringResource(
                        id = R.string.cdesc_merchant_logo
                    ),
                    modifier = Modifier
                        .size(size.containerSize())
                        .background(BokaTheme.colors.surface.surfaceSubtle, RectangleShape)
                        .border(1.dp, BokaTheme.colors.border.regular, shape),
                    tint = BokaTheme.colors.foreground.alwaysLight,
                )
            } else {
                // A failed load sets the flag to false, so the next recomposition shows the
                // fallback icon until logoUrl changes.
                AsyncImage(
                    model = logoUrl,
                    contentDescription = stringResource(
                        id = R.string.cdesc_merchant_logo
                    ),
                    modifier = Modifier
                        .size(size.containerSize())
                        .border(1.dp, BokaTheme.colors.border.regular, shape),
                    onError = {
                        isLogoVisible.value = false
                    },
                    contentScale = ContentScale.Crop,
                )
            }
        } else {
            // Fallback for a null URL or a failed load, sized with iconSize rather than the
            // container size; it has no content description.
            Icon(
                painter = painterResource(Icons.Payment.merchant),
                contentDescription = null,
                modifier = Modifier.size(size.iconSize()),
                tint = iconColor,
            )
        }
    }
}

/**
 * Occupies the same clipped, sized and filled footprint as MerchantLogo's container, with nothing
 * drawn inside.
 */
@Composable
fun MerchantLogoPlaceholder(
    size: MerchantLogoSize,
    modifier: Modifier = Modifier,
    color: Color = BokaTheme.colors.background.secondary,
) {
    Spacer(
        modifier = modifier
            .clip(size.shape())
            .size(size.containerSize())
            .background(color, RectangleShape)
    )
}
