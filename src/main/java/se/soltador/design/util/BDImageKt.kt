/*
 * Shows a remote image from a URL inside a Box. The outer modifier sizes the Box, the alignment
 * places the image within it, and imageModifier applies to the image itself.
 */
package se.soltador.design.util

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.request.ImageRequest

/**
 * Remote image loaded with Coil, crossfading in once loaded.
 */

@Composable
fun Image(
    modifier: Modifier,
    imageModifier: Modifier,
    url: String,
    contentScale: ContentScale = ContentScale.Fit,
    alignment: Alignment = Alignment.TopStart
) = Box(
    modifier = modifier,
    contentAlignment = alignment
) {

    // Hardware bitmaps are disabled, the fade-in lasts 100 ms, and no content description is set.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(url)
            .allowHardware(false)
            .crossfade(100)
            .build(),
        modifier = imageModifier,
        contentDescription = null,
        contentScale = contentScale
    )
}
