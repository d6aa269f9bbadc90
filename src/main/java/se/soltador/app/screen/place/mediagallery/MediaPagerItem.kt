/*
 * Shows one pager page by taking the MediaType at the page index and centring it in a full-size
 * box. Videos go to VideoPlayer and images to a Coil AsyncImage. In portrait, both are held to a
 * 0.8 width-to-height ratio; otherwise they fill the box.
 */
package se.soltador.app.screen.place.mediagallery

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import coil.compose.AsyncImage

@Composable
fun PagerScope.MediaPagerItem(items: List<MediaType>, pagerState: PagerState, portrait: Boolean, page: Int) {
    // The page must be a valid index into items; otherwise the lookup throws.
    val mediaType = items[page]

    var imageModifier = Modifier
        .fillMaxSize()
    val basicVideoModifier = Modifier
        .fillMaxSize()

    // A ratio of 0.8 is width over height, so a 400-wide slot gives a 500-tall video.
    val videoModifier = if (portrait) {
        basicVideoModifier
            .aspectRatio(0.80f)
    } else {
        basicVideoModifier
    }

    // This is built from the original full-size imageModifier, before that var is reassigned
    // below.
    val imageModifier2 = if (portrait) {
        imageModifier
            .aspectRatio(0.8f)
    } else {
        imageModifier
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter
    ) {
        when (mediaType) {
            is MediaType.VideoMedia -> {
                // Only the page the pager currently shows plays; a neighbouring page that is
                // composed but off-screen gets false.
                VideoPlayer(
                    url = mediaType.url,
                    isPlaying = pagerState.currentPage == page,
                    modifier = videoModifier.align(Alignment.Center)
                )
            }

            is MediaType.ImageMedia -> {
                // Reassigning the var only affects the modifier passed to AsyncImage on the next
                // line.
                imageModifier = imageModifier2.align(Alignment.Center)
                AsyncImage(
                    model = mediaType.url,
                    contentDescription = null,
                    modifier = imageModifier,
                )
            }
        }

    }
}
