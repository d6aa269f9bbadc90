/*
 * Shows a full-screen, swipeable gallery of images and videos, starting at a given page. Tapping
 * anywhere toggles an overlay with a close button, an "x of y" counter and, when the current item
 * has text, a scrollable caption panel at the bottom. Each video page gets its own VideoPlayer,
 * which owns an ExoPlayer, plays only while its page is current and releases the player when the
 * page leaves composition.
 */
package se.soltador.app.screen.place.mediagallery

import android.net.Uri
import android.widget.FrameLayout

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

import coil.compose.AsyncImage

import com.google.common.collect.ImmutableList

import se.soltador.app.prod.R
import se.soltador.design.icons.Icons
import se.soltador.design.mp.components.Icon
import se.soltador.design.theme.BokaTheme

@Composable
fun MediaGalleryScreen(
    mediaItems: List<se.soltador.app.screen.place.mediagallery.MediaType>,
    startPosition: Int,
    isInstagram: Boolean,
    navigateBack: () -> Unit
) {
    // The page count is read from mediaItems through the lambda, and the current page is
    // remembered across recompositions.
    val pagerState = rememberPagerState(initialPage = startPosition) { mediaItems.size }
    // A dedicated interaction source with a null indication lets the tap toggle the overlay
    // without drawing a ripple.
    val interactionSource = remember { MutableInteractionSource() }
    val textBackground = Color.Black.copy(alpha = 0.9f)
    // Starts hidden; remember keeps the flag across recompositions but not across configuration
    // changes.
    val showStatus = remember { mutableStateOf(false) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
            ) { showStatus.value = !showStatus.value }
            .background(
                color = Color.Black,
                shape = RectangleShape
            ),
    ) {
        // PageSize.Fill gives each page the full pager width, so exactly one item fills the screen
        // when settled.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            pageSize = PageSize.Fill,
        ) {
            val item = mediaItems[it]

            when (item) {
                is se.soltador.app.screen.place.mediagallery.MediaType.ImageMedia -> AsyncImage(
                    model = item.url,
                    contentDescription = null,
                    contentScale = ContentScale.Fit,
                    modifier = Modifier.fillMaxSize(),
                )
                is se.soltador.app.screen.place.mediagallery.MediaType.VideoMedia -> VideoPlayer(
                    item.url,
                    pagerState.currentPage == it,
                   Modifier.fillMaxSize()
                )
            }
        }

        // Drawn after the pager inside the Box, so the overlay sits on top of the media.
        if (showStatus.value) {
            // SpaceBetween pins the close row to the top and the caption panel to the bottom.
            Column(
                verticalArrangement = Arrangement.SpaceBetween,
                modifier = Modifier
                    .statusBarsPadding()
                    .fillMaxSize()
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = BokaTheme.spacing.s),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Sizing the icon to the minimum interactive size keeps its touch target at
                    // the Material minimum.
                    Icon(
                        iconRes = Icons.Shapes.close,
                        contentDescription = stringResource(id = R.string.cdesc_close),
                        modifier = Modifier
                            .padding(start = BokaTheme.spacing.xs2)
                            .size(LocalMinimumInteractiveComponentSize.current),
                        onClick = navigateBack,
                        tint = BokaTheme.colors.content.inverse,
                    )

                    // currentPage is zero-based, so the third of five items shows the values 3 and
                    // 5.
                    Text(
                        text = stringResource(
                            R.string.generic_x_of_y,
                            pagerState.currentPage + 1,
                            mediaItems.size
                        ),
                        color = BokaTheme.colors.content.inverse,
                    )
                }

                // The caption follows the current page and updates as the user swipes.
                val itemText = mediaItems[pagerState.currentPage].text

                if (itemText != null) {
                    if (showStatus.value) {
                        // Capped at a third of the screen height and scrollable when longer;
                        // horizontal padding sits outside the scroll while vertical padding sits
                        // inside it, so the top and bottom gaps scroll with the text.
                        Column(
                            verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.m),
                            modifier = Modifier
                                .fillMaxWidth()
                                .fillMaxHeight(0.33f)
                                .background(
                                    color = textBackground,
                                    shape = RectangleShape
                                )
                                .navigationBarsPadding()
                                .animateContentSize()
                                .padding(horizontal = BokaTheme.spacing.l)
                                .verticalScroll(rememberScrollState())
                                .padding(vertical = BokaTheme.spacing.l)
                        ) {
                            Text(
                                text = itemText,
                                color = Color.Gray,
                                style = BokaTheme.typography.body.regular
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Opts in to Media3 APIs marked unstable.
 */
@OptIn(UnstableApi::class)
@Composable
fun VideoPlayer(videoUrl: String, playWhenReady: Boolean, modifier: Modifier) {
    val mContext = LocalContext.current

    // Built and prepared once for this composable, so buffering starts even before its page is
    // current; with no key, a later change of videoUrl does not rebuild the player.
    val player = remember {
        val mediaItem = MediaItem.Builder()
            .setUri(Uri.parse(videoUrl))
            .build()
        ExoPlayer.Builder(mContext)
            .build()
            .apply {
                setMediaItems(ImmutableList.of(mediaItem))
                prepare()
            }
    }

    DisposableEffect(
        AndroidView(
            factory = {
                PlayerView(mContext).apply {
                    // The factory runs once per AndroidView, binding the remembered player to the
                    // new view.
                    this.player = player
                    useController = false // Hide controls
                    // Matching the parent lets the video fill the space the modifier gives the
                    // AndroidView.
                    this.layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                }
            },
            modifier = modifier
        )
    ) {
        // Pages the pager stops composing are disposed, freeing their players.
        onDispose {
            player.release() // Release the player when the Composable is removed from the composition
        }
    }

    // Re-runs whenever the flag changes: false pauses playback, true starts it once the player is
    // ready.
    LaunchedEffect(playWhenReady) {
        player.playWhenReady = playWhenReady
    }
}
