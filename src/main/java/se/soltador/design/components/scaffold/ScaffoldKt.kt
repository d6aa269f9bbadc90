/*
 * Lays out screens with a theme background, an optional shadowed header and a scrolling content
 * column, swapping between skeleton and real content by loading state. Three public entry points
 * forward to the private ColumnScaffold, each fixing some options: Scaffold has no header and lets
 * the caller set the status bar inset, while HeaderScaffold and PullToRefreshScaffold always turn
 * that inset off. Only PullToRefreshScaffold passes a refresh callback, which wraps the content in
 * a PullToRefreshBox. The loading state drives both the background brush alpha and the crossfade
 * between loadingContent and content.
 */
package se.soltador.design.components.scaffold

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import se.soltador.design.components.menu.addMenuBarPadding
import se.soltador.design.theme.BDTheme
import se.soltador.design.util.LoadingState

/**
 * Because header is null here, ColumnScaffold's backgroundColor only affects the unused header
 * shadow, so it is not exposed. Passing a null scrollState leaves the content column unscrollable.
 */
@Composable
fun Scaffold(
    contentPadding: PaddingValues = ScaffoldDefaults.ContentPadding,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    loadingState: LoadingState = LoadingState.NONE,
    scrollState: ScrollState? = rememberScrollState(),
    backgroundBrush: @Composable (alpha: Float) -> Brush = ScaffoldGradient,
    loadingContent: @Composable ColumnScope.() -> Unit = {},
    applyStatusBarInset: Boolean = false,
    hasMenuBar: Boolean = true,
    content: @Composable ColumnScope.() -> Unit,
) {
    ColumnScaffold(
        contentPadding = contentPadding,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment,
        loadingState = loadingState,
        scrollState = scrollState,
        backgroundBrush = backgroundBrush,
        loadingContent = loadingContent,
        applyStatusBarInset = applyStatusBarInset,
        hasMenuBar = hasMenuBar,
        content = content,
    )
}

/**
 * backgroundColor paints only the header strip, and Color.Unspecified also drops its shadow to 0
 * dp.
 */
@Composable
fun HeaderScaffold(
    header: @Composable () -> Unit,
    backgroundColor: Color = BDTheme.colors.background,
    contentPadding: PaddingValues = ScaffoldDefaults.ContentPadding,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    loadingState: LoadingState = LoadingState.NONE,
    scrollState: ScrollState? = rememberScrollState(),
    backgroundBrush: @Composable (alpha: Float) -> Brush = HeaderScaffoldGradient,
    loadingContent: @Composable ColumnScope.() -> Unit = {},
    hasMenuBar: Boolean = true,
    content: @Composable ColumnScope.() -> Unit,
) {
    ColumnScaffold(
        header = header,
        backgroundColor = backgroundColor,
        contentPadding = contentPadding,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment,
        loadingState = loadingState,
        scrollState = scrollState,
        backgroundBrush = backgroundBrush,
        loadingContent = loadingContent,
        applyStatusBarInset = false,
        hasMenuBar = hasMenuBar,
        content = content,
    )
}

/**
 * loadingState has no default because it drives the refresh spinner. PULL_TO_REFRESH shows the
 * indicator over the content, while INITIAL_LOADING replaces the whole refresh box with the
 * skeleton.
 */
@Composable
fun PullToRefreshScaffold(
    header: @Composable () -> Unit,
    onPullToRefresh: () -> Unit,
    backgroundColor: Color = BDTheme.colors.background,
    contentPadding: PaddingValues = ScaffoldDefaults.ContentPadding,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    loadingState: LoadingState,
    scrollState: ScrollState? = rememberScrollState(),
    backgroundBrush: @Composable (alpha: Float) -> Brush = PullToRefreshScaffoldGradient,
    loadingContent: @Composable ColumnScope.() -> Unit = {},
    hasMenuBar: Boolean = true,
    content: @Composable ColumnScope.() -> Unit,
) {
    ColumnScaffold(
        header = header,
        onPullToRefresh = onPullToRefresh,
        backgroundColor = backgroundColor,
        contentPadding = contentPadding,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment,
        loadingState = loadingState,
        scrollState = scrollState,
        backgroundBrush = backgroundBrush,
        loadingContent = loadingContent,
        applyStatusBarInset = false,
        hasMenuBar = hasMenuBar,
        content = content,
    )
}

/**
 * A null header skips the header column, and a null onPullToRefresh skips the refresh box. A null
 * loadingState never equals INITIAL_LOADING, so it behaves like a loaded state with full alpha.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ColumnScaffold(
    header: (@Composable () -> Unit)? = null,
    onPullToRefresh: (() -> Unit)? = null,
    backgroundColor: Color = BDTheme.colors.background,
    contentPadding: PaddingValues,
    verticalArrangement: Arrangement.Vertical,
    horizontalAlignment: Alignment.Horizontal,
    loadingState: LoadingState?,
    scrollState: ScrollState?,
    backgroundBrush: @Composable (alpha: Float) -> Brush,
    loadingContent: @Composable ColumnScope.() -> Unit,
    applyStatusBarInset: Boolean,
    hasMenuBar: Boolean,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The target is 0f only during INITIAL_LOADING and 1f otherwise, so the brush fades in once
    // the first load ends. A screen that starts with NONE begins at 1f, because the animation
    // starts at its first target.
    val colorAlpha: Float by animateFloatAsState(
        targetValue = if (loadingState == LoadingState.INITIAL_LOADING) 0f else 1f,
        label = "colorAlpha",
    )

    // A header with an unspecified background gets no shadow; any other colour uses the theme
    // elevation.
    val elevation =
        if (backgroundColor == Color.Unspecified) {
            0.dp
        } else {
            BDTheme.spacing.elevation
        }

    // Only the real content columns use this menu-bar-adjusted padding; the skeleton keeps the
    // caller's raw contentPadding.
    val contentPaddingUsingMenuBars =
        if (hasMenuBar) {
            contentPadding.addMenuBarPadding()
        } else {
            contentPadding
        }

    // Shared by both content columns; with a null scrollState, content taller than the box is not
    // scrollable here.
    val scrollModifier =
        if (scrollState != null) {
            Modifier.verticalScroll(scrollState)
        } else {
            Modifier
        }

    // The theme colour is drawn first and the brush over it, so the plain background shows while
    // the brush alpha is 0. Both backgrounds come before the inset paddings, so they extend under
    // the system bars. The caller's arrangement and alignment are applied only to the inner
    // content columns; this outer column stays Top and Start.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = BDTheme.colors.background, shape = RectangleShape)
            .background(brush = backgroundBrush(colorAlpha))
            .then(if (applyStatusBarInset) Modifier.statusBarsPadding() else Modifier)
            .then(if (hasMenuBar) Modifier.navigationBarsPadding() else Modifier)
            .imePadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (header != null) {
            // The header sits outside the Box, so it does not scroll with the content. The shadow
            // modifier comes before the fill, so the shadow is drawn beneath the coloured strip.
            Column(
                modifier = Modifier
                    .shadow(elevation = elevation)
                    .background(color = backgroundColor, shape = RectangleShape),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                header()
            }
        }

        // Inside the Column this takes the height left below the header, and Center places the
        // crossfading children in that area.
        val boxModifier = Modifier.fillMaxSize(1f)

        Box(
            modifier = boxModifier,
            contentAlignment = Alignment.Center,
        ) {
            // The key is a boolean, so only entering or leaving INITIAL_LOADING crossfades. Going
            // from NONE to PULL_TO_REFRESH keeps the same branch and only updates the refresh
            // indicator.
            AnimatedContent(
                targetState = loadingState == LoadingState.INITIAL_LOADING,
                transitionSpec = { fadeIn() togetherWith fadeOut() },
                label = "content isLoading",
            ) {
                if (it) {
                    // A disabled verticalScroll gives the skeleton unbounded height, so tall
                    // placeholder content is not squeezed and the user cannot scroll it.
                    Column(
                        modifier = Modifier
                            .verticalScroll(rememberScrollState(), enabled = false)
                            .fillMaxSize()
                            .padding(contentPadding)
                            .skeleton(),
                        verticalArrangement = verticalArrangement,
                        horizontalAlignment = horizontalAlignment,
                        content = loadingContent,
                    )
                } else {
                    // Without a refresh callback, the content column is placed directly in the
                    // box.
                    if (onPullToRefresh == null) {
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .then(scrollModifier)
                                .padding(contentPaddingUsingMenuBars),
                            verticalArrangement = verticalArrangement,
                            horizontalAlignment = horizontalAlignment,
                        ) {
                            content()
                        }
                    } else {
                        // The refresh state is remembered inside the loaded branch, so it starts
                        // fresh each time that branch re-enters after an initial load. The box and
                        // the indicator share it, so the indicator follows the same pull.
                        val pullToRefreshState = rememberPullToRefreshState()
                        // isRefreshing is true only for PULL_TO_REFRESH, because INITIAL_LOADING
                        // is shown by the other branch.
                        PullToRefreshBox(
                            isRefreshing = (loadingState == LoadingState.PULL_TO_REFRESH),
                            onRefresh = onPullToRefresh,
                            state = pullToRefreshState,
                            indicator = {
                                PullToRefreshDefaults.Indicator(
                                    state = pullToRefreshState,
                                    isRefreshing = (loadingState == LoadingState.PULL_TO_REFRESH),
                                    modifier = Modifier.align(Alignment.Center),
                                    containerColor = BDTheme.colors.background,
                                    color = BDTheme.colors.primary,
                                )
                            },
                        ) {
                            // This column matches the plain content column, so content is laid out
                            // the same with or without pull-to-refresh.
                            Column(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .then(scrollModifier)
                                    .padding(contentPaddingUsingMenuBars),
                                verticalArrangement = verticalArrangement,
                                horizontalAlignment = horizontalAlignment,
                            ) {
                                content()
                            }
                        }
                    }
                }
            }
        }
    }
}
