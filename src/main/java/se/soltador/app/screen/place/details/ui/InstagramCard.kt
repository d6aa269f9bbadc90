/*
 * Renders the Instagram block of the place details screen: an "@"-prefixed account name above a
 * swipeable pager of cropped images. InstagramSection puts InstagramCard inside an elevated,
 * padded Card. InstagramCard stacks the header over InstagramImagePager. When a page is tapped,
 * the pager calls the caller's onInstagramImageClick with that page's image model. The list passed
 * in sets both the pager's page count and whether a page indicator is drawn.
 */
package se.soltador.app.screen.place.details.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import se.soltador.app.feature.search.shared.ui.PageIndicator
import se.soltador.design.components.Card
import se.soltador.design.theme.BokaTheme
import se.soltador.design.theme.colors.ColorPrimitives
import se.soltador.design.util.Image

/**
 * The caller's modifier goes on the outer Column, while the children use their own fillMaxWidth
 * modifiers. The click callback is handed to the pager unchanged.
 */
@Composable
fun InstagramCard(
    accountName: String,
    images: List<InstagramImageModel>,
    onInstagramImageClick: (InstagramImageModel) -> Unit,
    modifier: Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(
            space = BokaTheme.spacing.medium,
        ),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(
                space = BokaTheme.spacing.xSmall,
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The name gets an "@" prefix and is cut to one ellipsized line, so a long account
            // name cannot wrap and push the pager down.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = "@${accountName}",
                style = BokaTheme.typography.heading.h3,
                color = BokaTheme.colors.text.primary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        InstagramImagePager(
            modifier = Modifier.fillMaxWidth(),
            images = images,
            onClick = onInstagramImageClick,
        )
    }
}

/**
 * Each image fills a whole page. A dot indicator is laid over the bottom edge only when there is
 * more than one image.
 */
@Composable
private fun InstagramImagePager(
    images: List<InstagramImageModel>,
    onClick: (InstagramImageModel) -> Unit,
    modifier: Modifier,
) {
    // pageCount is a lambda, so the pager reads images.size whenever it asks. An empty list gives
    // zero pages and no Image is composed.
    val pagerState = rememberPagerState(pageCount = { images.size })
    // Black at 20% alpha behind the indicator keeps the dots readable over light photos.
    val gradientColor = ColorPrimitives.black.copy(alpha = 0.2f)
    Box(
        modifier = modifier.fillMaxWidth(),
    ) {
        // aspectRatio(0.8f) makes height equal width divided by 0.8, so a 320dp-wide pager is
        // 400dp tall. The clip comes before the background, so the placeholder colour seen behind
        // a loading image follows the rounded shape.
        HorizontalPager(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(0.8f)
                .clip(
                    shape = BokaTheme.shapes.medium,
                )
                .background(
                    color = BokaTheme.colors.background.secondary,
                    shape = RectangleShape,
                ),
            state = pagerState,
            pageSize = PageSize.Fill,
            pageContent = { page ->
                Image(
                    modifier = Modifier.clickable { onClick(images[page]) },
                    imageModifier = Modifier.fillMaxSize(),
                    url = images[page].originalPath,
                    contentScale = ContentScale.Crop,
                )
            },
        )
        // A single image needs no indicator, and an empty list shows none either.
        if (images.size > 1) {
            // currentPage is read from pagerState during composition, so the indicator follows the
            // user's swipes. Modifier order sets the look: the outer padding lifts the pill off
            // the bottom edge, clip and background draw its dark circle-clipped backdrop, and the
            // inner padding spaces the dots from that backdrop.
            PageIndicator(
                pagerState.currentPage,
                images.size,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = BokaTheme.spacing.small)
                    .clip(shape = CircleShape)
                    .background(
                        color = gradientColor,
                        shape = RectangleShape,
                    )
                    .padding(BokaTheme.spacing.xxSmall),
            )
        }
    }
}

/**
 * Wraps InstagramCard with extra-large padding on three sides and large padding at the bottom. The
 * card's spacedBy gap only applies between children, and it has one.
 */
@Composable
fun InstagramSection(
    accountName: String,
    images: List<InstagramImageModel>,
    onInstagramImageClick: (InstagramImageModel) -> Unit,
    modifier: Modifier,
) {
    Card(
        modifier = modifier,
        elevation = BokaTheme.shadows.small,
        contentPadding = PaddingValues(
            start = BokaTheme.spacing.xLarge,
            top = BokaTheme.spacing.xLarge,
            end = BokaTheme.spacing.xLarge,
            bottom = BokaTheme.spacing.large,
        ),
        verticalArrangement = Arrangement.spacedBy(
            space = BokaTheme.spacing.xLarge,
        ),
    ) {
        InstagramCard(
            modifier = Modifier.fillMaxWidth(),
            accountName = accountName,
            images = images,
            onInstagramImageClick = onInstagramImageClick,
        )
    }
}

/**
 * Public top-level 40dp size value.
 */
val AvatarSize = 40.dp
