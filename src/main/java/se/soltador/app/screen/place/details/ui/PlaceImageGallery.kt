/*
 * Shows a place's images in a fixed-height horizontal gallery and reports the tapped page index to
 * the caller. A lone image fills the whole width. With several images, each page is GalleryHeight
 * wide and pages sit 2dp apart, so on screens wider than 240dp more than one image shows at once.
 * The index passed to onImageClick is the position in images, which the caller can use to find the
 * tapped item.
 */
package se.soltador.app.screen.place.details.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import se.soltador.app.screen.place.mediagallery.MediaType
import se.soltador.design.theme.BokaTheme
import se.soltador.design.util.Image

@Composable
fun PlaceImageGallery(
    images: List<MediaType.ImageMedia>,
    onImageClick: (Int) -> Unit,
    modifier: Modifier,
) {
    val singleImage = images.size == 1
    val pagerState = rememberPagerState(
        pageCount = { images.size },
    )
    // The gallery height is set here rather than left to the caller. The secondary background
    // shows behind loading pages and through the 2dp gaps.
    Box(
        modifier = modifier
            .then(
                Modifier
                    .height(GalleryHeight)
                    .background(
                        color = BokaTheme.colors.background.secondary,
                        shape = RectangleShape,
                    ),
            ),
    ) {
        HorizontalPager(
            modifier = Modifier.matchParentSize(),
            state = pagerState,
            pageSpacing = if (singleImage) 0.dp else 2.dp,
            pageSize = if (singleImage) {
                PageSize.Fill
            } else {
                PageSize.Fixed(GalleryHeight)
            },
            pageContent = { page ->
                Image(
                    modifier = Modifier.clickable { onImageClick(page) },
                    imageModifier = Modifier.fillMaxSize(),
                    url = images[page].url,
                    contentScale = ContentScale.Crop,
                )
            },
        )
    }
}

/**
 * Used both as the box height and, when there is more than one image, as the page width.
 */
val GalleryHeight = 240.dp
