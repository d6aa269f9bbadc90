/*
 * Shows a swipeable pager of images at a fixed height on a subtle background. When there is more
 * than one image, a page indicator sits at the bottom center over the pager. The pager state gives
 * both the page count and the current page that the indicator reads.
 */
package se.soltador.app.feature.search.shared.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import se.soltador.app.common.ui.composeui.promocarousel.HorizontalImageGalleryPageContent
import se.soltador.app.screen.place.mediagallery.MediaType
import se.soltador.design.theme.BokaTheme
import se.soltador.design.theme.colors.ColorPrimitives

val galleryHeight = 172.dp

@Composable
fun HorizontalImageGallery(
    images: List<MediaType.ImageMedia>,
    modifier: Modifier = Modifier
) {
    // The page count is read through a lambda, so it follows images.size on recomposition, and an
    // empty list gives zero pages.
    val pagerState = rememberPagerState { images.size }
    Box(
        modifier = modifier
            .height(galleryHeight)
            .background(color = BokaTheme.colors.surface.surfaceSubtle)
    ) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.height(galleryHeight)
        ) { page ->
            HorizontalImageGalleryPageContent(images)(this, page)
        }

        // With one image or none, the indicator is left out. With 3 images it shows with pageCount
        // 3.
        if (images.size > 1) {
            // The outer padding leaves a gap below the pill. Clip and then background paint a
            // translucent black pill, and the inner padding keeps the indicator away from its
            // edge.
            PageIndicator(
                currentPage = pagerState.currentPage,
                pageCount = images.size,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(
                        bottom = BokaTheme.spacing.medium
                    )
                    .clip(shape = CircleShape)
                    .background(color = ColorPrimitives.black.copy(alpha = 0.4f))
                    .padding(
                        all = BokaTheme.spacing.extraSmall
                    )
            )
        }
    }
}
