package se.soltador.design.mp.components

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import se.soltador.design.mp.components.theme.BDTheme
import se.soltador.design.mp.components.util.showImage

// Size of a small product image.
val PRODUCT_IMAGE_SIZE_S = 40.dp

/**
 * Square product image from a URL, cropped to the size with rounded corners.
 */
@Composable
fun BDProductImage(imageUrl: String, imageSize: Dp, modifier: Modifier = Modifier) = showImage(
    modifier = modifier.size(imageSize),
    imageModifier = Modifier.size(imageSize).clip(BDTheme.shapes.small),
    url = imageUrl,
    scale = ContentScale.Crop,
)
