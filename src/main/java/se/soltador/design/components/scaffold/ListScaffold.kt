/*
 * Lays out a full-screen list screen that cross-fades between a scrolling skeleton placeholder
 * during initial loading and the real lazy list, optionally topped by a fixed header and wrapped
 * in pull-to-refresh. The private LazyColumnScaffold does all the layout, and the four public
 * functions only choose which optional pieces it gets: a null onPullToRefresh drops the refresh
 * gesture, a null header drops the header column, and Color.Unspecified drops the header shadow.
 * LoadingState drives both the alpha of the background brush and which content branch is shown.
 * Callers supply the LazyListState, so both list branches reuse the same scroll state object.
 */
package se.soltador.design.components.scaffold

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import se.soltador.design.util.gradientBrush

/**
 * Shared layout for every public list scaffold; the booleans and nullable slots decide which
 * insets, header and refresh wrapper appear.
 */
@Composable
private fun LazyColumnScaffold(
    values: PaddingValues,
    vertical: Arrangement.Vertical,
    horizontal: Alignment.Horizontal,
    state: LoadingState,
    onPullToRefresh: (() -> Unit)?,
    skeletonContent: @Composable ColumnScope.() -> Unit,
    header: @Composable (() -> Unit)?,
    color: Color,
    modifier: Modifier = Modifier,
    backgroundBrush: @Composable (alpha: Float) -> Brush,
    applyStatusBarPadding: Boolean,
    hasMenuBar: Boolean,
    listState: LazyListState,
    content: LazyListScope.() -> Unit,
) {
    // Only the two lazy list branches use this adjusted padding; the skeleton column below pads
    // with the raw values.
    val listPadding = if (hasMenuBar) values.addMenuBarPadding() else values

    // The header-less scaffolds pass Color.Unspecified and so get 0.dp, while the header variants
    // default to the theme background color and get the theme elevation.
    val elevation = if (color == Color.Unspecified) 0.dp else BDTheme.spacing.elevation

    // The alpha is 0 only while state is INITIAL_LOADING and animates to 1 once it changes, so the
    // brush fades in when the first content arrives; NONE and PULL_TO_REFRESH both keep it at 1.
    val colorAlpha by animateFloatAsState(
        targetValue = if (state == LoadingState.INITIAL_LOADING) 0f else 1f,
        label = "colorAlpha"
    )

    // The two backgrounds stack, solid theme color first and brush on top, so while the brush
    // alpha is 0 the plain color shows. Status bar padding applies only on request, navigation bar
    // padding follows hasMenuBar, and IME padding always applies.
    Column(
        modifier
            .fillMaxSize()
            .background(
                color = BDTheme.colors.background,
                shape = RectangleShape,
            )
            .background(
                brush = backgroundBrush(colorAlpha),
            )
            .then(if (applyStatusBarPadding) Modifier.statusBarsPadding() else Modifier)
            .then(if (hasMenuBar) Modifier.navigationBarsPadding() else Modifier)
            .imePadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The header sits outside the scrolling box, so it stays fixed while the list scrolls. The
        // shadow is applied before the background so the elevation draws beneath the fill color.
        header?.let {
            Column(
                modifier = Modifier
                    .shadow(elevation)
                    .background(
                        color = color,
                        shape = RectangleShape
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                it()
            }
        }

        // As a non-weighted Column child measured after the header, this box fills only the height
        // left below it.
        Box(
            modifier = Modifier
                .fillMaxSize(1f),
            contentAlignment = Alignment.Center,
        ) {
            // The target is a boolean rather than the state itself, so moving between NONE and
            // PULL_TO_REFRESH causes no cross-fade; only entering or leaving INITIAL_LOADING does.
            AnimatedContent(
                targetState = state == LoadingState.INITIAL_LOADING,
                transitionSpec = { fadeIn() togetherWith fadeOut() },
                label = "content isLoading",
            ) {
                // The loading check comes first, so the skeleton is shown even when a refresh
                // callback exists.
                when {
                    it -> {
                        // The skeleton is an ordinary scrolling Column rather than a lazy list,
                        // laid out with the same arrangement and alignment the real list uses.
                        Column(
                            modifier = Modifier
                                .verticalScroll(rememberScrollState())
                                .fillMaxSize()
                                .padding(values)
                                .skeleton(),
                            verticalArrangement = vertical,
                            horizontalAlignment = horizontal,
                            content = skeletonContent,
                        )
                    }

                    // With no refresh callback, the list is shown bare, with no gesture handling
                    // around it.
                    onPullToRefresh == null -> {
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxSize(),
                            state = listState,
                            contentPadding = listPadding,
                            verticalArrangement = vertical,
                            horizontalAlignment = horizontal,
                            content = content,
                        )
                    }

                    else -> {
                        // This state object is shared by the box and the custom indicator, so the
                        // indicator follows the same drag progress the box tracks.
                        val pullToRefreshState = rememberPullToRefreshState()
                        // onRefresh only calls back. The spinner appears only after the caller
                        // sets state to PULL_TO_REFRESH and keeps spinning until the caller moves
                        // it to another value.
                        PullToRefreshBox(
                            modifier = Modifier,
                            isRefreshing = state == LoadingState.PULL_TO_REFRESH,
                            onRefresh = onPullToRefresh,
                            state = pullToRefreshState,
                            indicator = {
                                PullToRefreshDefaults.Indicator(
                                    state = pullToRefreshState,
                                    isRefreshing = state == LoadingState.PULL_TO_REFRESH,
                                    modifier = Modifier.align(Alignment.Center),
                                    containerColor = BDTheme.colors.background,
                                    color = BDTheme.colors.accent,
                                )
                            },
                        ) {
                            // This list is identical to the bare branch above, so switching a
                            // screen between the plain and refresh variants keeps the same list
                            // layout.
                            LazyColumn(
                                modifier = Modifier
                                    .fillMaxSize(),
                                state = listState,
                                contentPadding = listPadding,
                                verticalArrangement = vertical,
                                horizontalAlignment = horizontal,
                                content = content,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Plain list with no header and no pull-to-refresh; it defaults to state NONE, which shows content
 * at once, and uses the alternate skeleton.
 */
@Composable
fun ListScaffold(
    values: PaddingValues = ScaffoldDefaults.ContentPadding,
    vertical: Arrangement.Vertical = Arrangement.Top,
    horizontal: Alignment.Horizontal = Alignment.CenterHorizontally,
    state: LoadingState = LoadingState.NONE,
    backgroundBrush: @Composable (alpha: Float) -> Brush = { alpha -> gradientBrush(alpha = alpha) },
    skeletonContent: @Composable (ColumnScope.() -> Unit) = listSkeletonContentAlt,
    listState: LazyListState = rememberLazyListState(),
    applyStatusBarPadding: Boolean = false,
    hasMenuBar: Boolean = true,
    content: LazyListScope.() -> Unit,
) = LazyColumnScaffold(
    values = values,
    vertical = vertical,
    horizontal = horizontal,
    state = state,
    onPullToRefresh = null,
    skeletonContent = skeletonContent,
    header = null,
    backgroundBrush = backgroundBrush,
    applyStatusBarPadding = applyStatusBarPadding,
    hasMenuBar = hasMenuBar,
    listState = listState,
    color = Color.Unspecified,
    content = content,
)

/**
 * Pull-to-refresh list without a header. Values, state, skeleton and list state have no defaults
 * here, so the caller must hold the loading state that drives the spinner.
 */
@Composable
fun PullToRefreshListScaffold(
    onPullToRefresh: () -> Unit,
    values: PaddingValues,
    vertical: Arrangement.Vertical = Arrangement.Top,
    horizontal: Alignment.Horizontal = Alignment.CenterHorizontally,
    state: LoadingState,
    backgroundBrush: @Composable (alpha: Float) -> Brush = { alpha -> gradientBrush(alpha = alpha) },
    skeletonContent: @Composable (ColumnScope.() -> Unit),
    listState: LazyListState,
    applyStatusBarPadding: Boolean = false,
    hasMenuBar: Boolean = true,
    content: LazyListScope.() -> Unit,
) = LazyColumnScaffold(
    values = values,
    vertical = vertical,
    horizontal = horizontal,
    state = state,
    onPullToRefresh = onPullToRefresh,
    skeletonContent = skeletonContent,
    header = null,
    backgroundBrush = backgroundBrush,
    applyStatusBarPadding = applyStatusBarPadding,
    hasMenuBar = hasMenuBar,
    listState = listState,
    color = Color.Unspecified,
    content = content,
)

/**
 * List under a fixed header; status bar padding is always off, whatever the caller needs.
 */
@Composable
fun ListScaffoldWithHeader(
    header: @Composable () -> Unit,
    color: Color = BDTheme.colors.background,
    values: PaddingValues = ScaffoldDefaults.ContentPadding,
    vertical: Arrangement.Vertical = Arrangement.Top,
    horizontal: Alignment.Horizontal = Alignment.CenterHorizontally,
    state: LoadingState = LoadingState.NONE,
    backgroundBrush: @Composable (alpha: Float) -> Brush = { alpha -> gradientBrush(alpha = alpha) },
    skeletonContent: @Composable (ColumnScope.() -> Unit) = listSkeletonContent,
    listState: LazyListState = rememberLazyListState(),
    hasMenuBar: Boolean = true,
    content: LazyListScope.() -> Unit
) = LazyColumnScaffold(
    values = values,
    vertical = vertical,
    horizontal = horizontal,
    state = state,
    onPullToRefresh = null,
    skeletonContent = skeletonContent,
    header = header,
    color = color,
    backgroundBrush = backgroundBrush,
    applyStatusBarPadding = false,
    hasMenuBar = hasMenuBar,
    listState = listState,
    content = content,
)

/**
 * Header variant with pull-to-refresh, defaulting to the extra skeleton and to state NONE.
 */
@Composable
fun PullToRefreshListScaffoldWithHeader(
    header: @Composable () -> Unit,
    onPullToRefresh: () -> Unit,
    color: Color = BDTheme.colors.background,
    values: PaddingValues = ScaffoldDefaults.ContentPadding,
    vertical: Arrangement.Vertical = Arrangement.Top,
    horizontal: Alignment.Horizontal = Alignment.CenterHorizontally,
    state: LoadingState = LoadingState.NONE,
    backgroundBrush: @Composable (alpha: Float) -> Brush = { alpha -> gradientBrush(alpha = alpha) },
    skeletonContent: @Composable (ColumnScope.() -> Unit) = listSkeletonContentExtra,
    listState: LazyListState = rememberLazyListState(),
    hasMenuBar: Boolean = true,
    content: LazyListScope.() -> Unit
) = LazyColumnScaffold(
    values = values,
    vertical = vertical,
    horizontal = horizontal,
    state = state,
    onPullToRefresh = onPullToRefresh,
    skeletonContent = skeletonContent,
    header = header,
    color = color,
    backgroundBrush = backgroundBrush,
    applyStatusBarPadding = false,
    hasMenuBar = hasMenuBar,
    listState = listState,
    content = content,
)
