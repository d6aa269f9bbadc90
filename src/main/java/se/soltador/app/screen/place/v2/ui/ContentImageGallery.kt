/*
 * Shows a place's images in a fixed-height horizontal pager of rounded, clickable pages, each
 * loading its picture from a URL with centre cropping. A single image fills the pager with no
 * spacing. With several images, each page has a fixed width equal to the gallery height, and small
 * gaps separate the pages. Tapping a page passes that page's image to onClick.
 */
package se.soltador.app.screen.place.v2.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import se.soltador.design.theme.BokaTheme

/**
 * Sets the box height and, when there are several images, each page's width, so those pages are
 * 196 by 196 dp squares.
 */
val galleryImageHeight = 196.dp

@Suppress("LongMethod")
@Composable
internal fun ContentImageGallery(
    images: List<PlaceImage>,
    onClick: (PlaceImage) -> Unit,
    modifier: Modifier,
) {
    val isSingleImage = images.size == 1
    // The pager reads its page count from this lambda. An empty list gives zero pages, so
    // images[page] is only read for pages that exist.
    val pagerState = rememberPagerState { images.size }
    Box(
        modifier = modifier.height(height = galleryImageHeight),
        contentAlignment = Alignment.Center,
    ) {
        HorizontalPager(
            modifier = Modifier.matchParentSize(),
            state = pagerState,
            contentPadding = PaddingValues(horizontal = BokaTheme.dimensions.spacingMedium),
            pageSize = if (isSingleImage) PageSize.Fill else PageSize.Fixed(galleryImageHeight),
            pageSpacing = if (isSingleImage) 0.dp else BokaTheme.dimensions.spacingSmall,
        ) { page ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(
                        shape = RoundedCornerShape(size = BokaTheme.dimensions.spacingLarge),
                    )
                    .clickable { onClick(images[page]) },
                contentAlignment = Alignment.Center,
            ) {
                // The clip on the enclosing box rounds the image's corners and keeps the click
                // ripple inside them.
                ImageFromUrl(
                    imageUrl = images[page].imageUrl,
                    scale = ImageScale.CropCenter,
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }
    }
}
