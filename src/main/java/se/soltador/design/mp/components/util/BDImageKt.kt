/*
 * Shows an image loaded from a URL inside a Box that positions it, fading it in when it arrives.
 */
package se.soltador.design.mp.components.util

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.transition.CrossfadeTransition

/**
 * modifier sizes the outer Box and imageModifier the image itself. With a null scale, the image
 * falls back to ContentScale.Fit.
 */
@Composable
fun showImage(
    modifier: Modifier,
    imageModifier: Modifier,
    url: String,
    scale: ContentScale?,
    alignment: Alignment = Alignment.Center
) {
    // contentAlignment places the image within the Box when the image is smaller than the Box,
    // centred by default.
    Box(modifier = modifier, contentAlignment = alignment) {
        // The request turns off hardware bitmaps and sets a 100 ms crossfade. A null
        // contentDescription leaves the image without an accessibility label.
        AsyncImage(
            model = ImageRequest
                .Builder(LocalContext.current)
                .data(url)
                .allowHardware(false)
                .transitionFactory(CrossfadeTransition.Factory(100))
                .build(),
            contentDescription = null,
            modifier = imageModifier,
            contentScale = scale ?: ContentScale.Fit
        )
    }
}
