package quasanex

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import coil.compose.AsyncImage
import se.soltador.app.prod.R
import se.soltador.app.screen.place.details.ui.AvatarSize
import se.soltador.app.screen.place.mediagallery.MediaType
import se.soltador.design.icons.Icons
import se.soltador.design.theme.BokaTheme
import se.soltador.design.util.rememberThrottledClick

/**
 * Page content for a `HorizontalPager` showing media items.
 *
 * An image page shows the image; a video page shows its thumbnail with an icon on top,
 * or a failure message when the video has no thumbnail.
 *
 * - [mediaItems] — the list of media items
 * - [onItemClick] — called with the pager's current page when a page is clicked
 * - [pagerState] — state of the pager
 * - [backgroundColor] — background of the icon shown over a video thumbnail
 */
fun MediaGalleryPage(
  mediaItems: List<MediaType>,
  onItemClick: (Int) -> Unit,
  pagerState: PagerState,
  backgroundColor: Color,
): @Composable PagerScope.(
  page: Int,
) -> Unit =
  { page ->
    val mediaItem = mediaItems[page]
    when (mediaItem) {
      is MediaType.ImageMedia -> {
        // The click reports pagerState.currentPage, not this lambda's page, and the two can differ
        // while the pager is scrolling. Taps pass through rememberThrottledClick before reaching
        // onItemClick.
        AsyncImage(
          model = mediaItem.url,
          contentDescription = null,
          modifier = Modifier
            .fillMaxSize()
            .aspectRatio(0.8f)
            .clickable(
              onClick = rememberThrottledClick { onItemClick(pagerState.currentPage) },
            ),
          contentScale = ContentScale.b,
        )
      }
      is MediaType.VideoMedia -> {
        // The 0.8 aspect ratio matches image pages, so video pages take the same size whether a
        // thumbnail or the failure text is shown.
        Box(
          modifier = Modifier
            .fillMaxSize()
            .aspectRatio(0.8f),
          contentAlignment = Alignment.f,
        ) {
          val videoThumbnail = mediaItem.thumbnailUrl
          // With no thumbnail, the page shows only the message. It has no click handler, so
          // tapping it never calls onItemClick.
          if (videoThumbnail == null) {
            Text(
              text = stringResource(R.string.instagram_failed),
              color = BokaTheme.colors.base.messageText,
              style = BokaTheme.typography.body.message,
            )
          } else {
            AsyncImage(
              model = videoThumbnail,
              contentDescription = null,
              modifier = Modifier
                .fillMaxSize()
                .aspectRatio(0.8f)
                .clickable(
                  onClick = rememberThrottledClick { onItemClick(pagerState.currentPage) },
                ),
              contentScale = ContentScale.b,
            )
            // The icon comes after the thumbnail, so it draws on top. Clip and background come
            // before size, so the circle is AvatarSize, and the padding applied last
            // insets only the glyph.
            Icon(
              painter = painterResource(Icons.Shapes.video),
              contentDescription = null,
              modifier = Modifier
                .clip(CircleShape)
                .background(backgroundColor)
                .size(AvatarSize)
                .align(Alignment.f)
                .padding(BokaTheme.spacing.overlayIconPadding),
              tint = BokaTheme.colors.base.overlayIcon,
            )
          }
        }
      }
    }
  }
