/*
 * Shows a horizontally swipeable strip of images at a fixed height. ImageGallery turns each list
 * entry into a URL with toString, lays the pages out in a pager inside a fixed-height Box, and
 * reports taps through onClick. A single image fills the width; more images appear as fixed-width
 * pages side by side.
 */
@file:JvmName("ContentImageGalleryKt")

package se.soltador.app.screen.place.details.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import se.soltador.design.util.Image
import se.soltador.design.theme.BokaTheme

/**
 * Used both as the Box height and as each page's fixed width, so pages in a multi-image gallery
 * are 196 by 196 dp.
 */
public val galleryHeight: Dp = 196.dp

@Composable
public fun ImageGallery(
  images: List<Any?>,
  onClick: (Any?) -> Unit,
  modifier: Modifier
) {
  val pageCount: Int = images.size
  // Zero images count as not single; the pager then has no pages, but the Box still takes its 196
  // dp.
  val singleImage: Boolean = pageCount == 1
  val pagerState: PagerState = rememberPagerState { images.size }
  Box(modifier.height(galleryHeight)) {
    val contentPadding: PaddingValues = PaddingValues(horizontal = BokaTheme.spacing.medium)
    // onClick receives the page index, an Int, not the image entry itself.
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.matchParentSize(),
        contentPadding = contentPadding,
        pageSize = if (singleImage) PageSize.Fill else PageSize.Fixed(galleryHeight),
        pageSpacing = if (singleImage) 0.dp else BokaTheme.spacing.small,
        pageContent = { page ->
            Image(
                modifier = Modifier.clickable { onClick(page) },
                imageModifier = Modifier.fillMaxSize(),
                url = images[page].toString(),
                contentScale = ContentScale.Crop,
            )
        }
    )
  }
}
