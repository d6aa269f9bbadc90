/*
 * Lays out a screen as a column with an optional header above a body that can scroll, cross-fade
 * to loading content and offer pull-to-refresh. Scaffold does all the work: it derives a
 * background alpha from the loading state and a header shadow fraction from the scroll position.
 * It also resolves one padding value that the body and the loading content share. The deprecated
 * wrappers only forward their arguments to Scaffold, with different defaults.
 */
package se.soltador.design.mp.components.scaffold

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
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import se.soltador.design.mp.components.menu.menuBarContentPadding
import se.soltador.design.mp.components.theme.BDTheme
import se.soltador.design.mp.components.util.LoadingState

/**
 * Scroll distance over which the header shadow grows from none to full elevation; it is converted
 * to pixels with the current density.
 */
private val ScaffoldShadowHeight = 200.dp

/**
 * A null scrollState turns off scrolling and keeps the header shadow at zero, a null
 * onPullToRefresh skips the refresh wrapper, and a null header skips the header column.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Scaffold(
    header: (@Composable () -> Unit)? = null,
    onPullToRefresh: (() -> Unit)? = null,
    containerColor: Color = BDTheme.colors.background,
    contentPadding: PaddingValues? = ScaffoldDefaults.defaultPadding,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    loadingState: LoadingState = LoadingState.NONE,
    scrollState: ScrollState? = rememberScrollState(),
    backgroundBrush: @Composable (alpha: Float) -> Brush = { alpha -> SolidColor(BDTheme.colors.background.copy(alpha = alpha)) },
    loadingContent: @Composable (PaddingValues) -> Unit = {},
    applyNavigationBarsPadding: Boolean = false,
    content: @Composable ColumnScope.() -> Unit,
) {
    // A transparent header casts no shadow
    val headerElevation = if (containerColor == Color.Transparent) 0.dp else BDTheme.elevation.mediumElevation
    // Drops to 0 while loadingState is INITIAL_LOADING and animates back to 1 otherwise, so the
    // backgroundBrush fades in over the theme background once the first load ends.
    val colorAlpha by animateFloatAsState(
        targetValue = if (loadingState == LoadingState.INITIAL_LOADING) 0f else 1f, label = "colorAlpha"
    )
    // Read here because a composition local cannot be read inside the non-composable
    // derivedStateOf block below.
    val density = LocalDensity.current
    // Grows from 0 to 1 while the content scrolls through the first ScaffoldShadowHeight
    val shadowFraction by
        remember {
            // Readers depend on the clamped fraction, not on every scroll pixel. Example: at
            // density 2 the limit is 400 px, so 100 px scrolled gives 0.25 and anything past 400
            // px stays at 1.
            derivedStateOf {
                val scrolled = scrollState?.value ?: 0
                (scrolled / with(density) { ScaffoldShadowHeight.toPx() }).coerceIn(0f, 1f)
            }
        }

    // If navigation bar padding is off and contentPadding is given, contentPadding is used
    // unchanged. Otherwise contentPadding, or zero padding when it is null, goes through
    // menuBarContentPadding, so with the flag on the given padding is never used as is.
    val innerPadding =
        (if (applyNavigationBarsPadding) null else contentPadding) ?: (contentPadding ?: PaddingValues()).menuBarContentPadding()

    // The theme background is drawn first so the brush, whose alpha is near 0 during the initial
    // load, sits on top of it. Status bar padding always applies; navigation bar padding only
    // applies when the flag is set.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(BDTheme.colors.background, RectangleShape)
            .background(backgroundBrush(colorAlpha))
            .then(if (applyNavigationBarsPadding) Modifier.navigationBarsPadding() else Modifier)
            .statusBarsPadding()
    ) {
        if (header != null) {
            // The elevation scales with scrolling: at shadowFraction 0.5 the header casts half of
            // headerElevation, and it casts none before any scroll.
            Column(
                modifier = Modifier
                    .shadow(elevation = headerElevation * shadowFraction)
                    .background(containerColor, RectangleShape)
            ) {
                header()
            }
        }
        // Fills the height left below the header; a body narrower than the box is centered at the
        // top.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopCenter
        ) {
            // Without a scroll state the body does not scroll; when it does scroll, the padding
            // added below lies inside the scrolling area.
            val modifier =
                if (scrollState != null) {
                    Modifier.verticalScroll(state = scrollState)
                } else {
                    Modifier
                }
            // Only INITIAL_LOADING switches to loadingContent; every other state keeps the body
            // shown, and the switch cross-fades both ways.
            AnimatedContent(
                targetState = loadingState == LoadingState.INITIAL_LOADING,
                transitionSpec = { fadeIn() togetherWith fadeOut() },
                label = "content isLoading"
            ) { isLoading ->
                if (isLoading) {
                    // Gets the same padding as the body so placeholders line up with the real
                    // content.
                    loadingContent(innerPadding)
                } else {
                    // Kept in a lambda so the same column is emitted with or without the refresh
                    // box.
                    val body: @Composable () -> Unit = {
                        Column(
                            modifier = modifier.padding(innerPadding),
                            verticalArrangement = verticalArrangement,
                            horizontalAlignment = horizontalAlignment,
                            content = content,
                        )
                    }
                    if (onPullToRefresh != null) {
                        // isRefreshing is true for any state other than NONE; INITIAL_LOADING
                        // shows loadingContent instead, so here the indicator reflects only the
                        // other non-NONE states.
                        PullToRefreshBox(
                            isRefreshing = loadingState != LoadingState.NONE,
                            onRefresh = onPullToRefresh,
                        ) {
                            body()
                        }
                    } else {
                        body()
                    }
                }
            }
        }
    }
}

/**
 * Forwards to Scaffold with no header and no refresh; contentPadding, scrollState and
 * backgroundBrush must be passed, and navigation bar padding defaults to on.
 */
@Composable
@Deprecated("Use Scaffold directly")
fun ScaffoldWithDefaults(
    contentPadding: PaddingValues?,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    loadingState: LoadingState = LoadingState.NONE,
    scrollState: ScrollState?,
    backgroundBrush: @Composable (alpha: Float) -> Brush,
    loadingContent: @Composable (PaddingValues) -> Unit = {},
    applyNavigationBarsPadding: Boolean = true,
    content: @Composable ColumnScope.() -> Unit,
) {
    Scaffold(
        contentPadding = contentPadding,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment,
        loadingState = loadingState,
        scrollState = scrollState,
        backgroundBrush = backgroundBrush,
        loadingContent = loadingContent,
        applyNavigationBarsPadding = applyNavigationBarsPadding,
        content = content,
    )
}

/**
 * Forwards to Scaffold with a required header; the defaults match Scaffold except that navigation
 * bar padding is on.
 */
@Composable
@Deprecated("Use Scaffold directly")
fun ScaffoldWithHeader(
    header: @Composable () -> Unit,
    containerColor: Color = BDTheme.colors.background,
    contentPadding: PaddingValues? = ScaffoldDefaults.defaultPadding,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    loadingState: LoadingState = LoadingState.NONE,
    scrollState: ScrollState? = rememberScrollState(),
    backgroundBrush: @Composable (alpha: Float) -> Brush = { alpha ->
        SolidColor(BDTheme.colors.background.copy(alpha = alpha))
    },
    loadingContent: @Composable (PaddingValues) -> Unit = {},
    applyNavigationBarsPadding: Boolean = true,
    content: @Composable ColumnScope.() -> Unit,
) {
    Scaffold(
        header = header,
        containerColor = containerColor,
        contentPadding = contentPadding,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment,
        loadingState = loadingState,
        scrollState = scrollState,
        backgroundBrush = backgroundBrush,
        loadingContent = loadingContent,
        applyNavigationBarsPadding = applyNavigationBarsPadding,
        content = content,
    )
}


/**
 * Forwards every argument, including the refresh callback, to Scaffold; most parameters have no
 * default.
 */
@Composable
@Deprecated("Use Scaffold directly")
fun ScaffoldWithPullToRefresh(
    header: @Composable () -> Unit,
    onPullToRefresh: () -> Unit,
    containerColor: Color,
    contentPadding: PaddingValues?,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    loadingState: LoadingState,
    scrollState: ScrollState? = rememberScrollState(),
    backgroundBrush: @Composable (alpha: Float) -> Brush,
    loadingContent: @Composable (PaddingValues) -> Unit,
    applyNavigationBarsPadding: Boolean,
    content: @Composable ColumnScope.() -> Unit,
) {
    Scaffold(
        header = header,
        onPullToRefresh = onPullToRefresh,
        containerColor = containerColor,
        contentPadding = contentPadding,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment,
        loadingState = loadingState,
        scrollState = scrollState,
        backgroundBrush = backgroundBrush,
        loadingContent = loadingContent,
        applyNavigationBarsPadding = applyNavigationBarsPadding,
        content = content,
    )
}
