/*
 * Lays out a full-screen column with an optional header, a pull-to-refresh LazyColumn and an
 * optional footer, over a solid background and an optional brush. The loading state drives three
 * things: a 0-to-1 float fed to the brush, a cross-fade of the list area when initial loading
 * starts or ends, and the refresh indicator. Content padding comes from the caller or from the
 * menu bar padding helper, depending on enabled. PullToRefreshListScaffold is the public entry: it
 * forwards its arguments and fixes containerColor to Color.Unspecified and header to null.
 */
package se.soltador.design.mp.components.scaffold

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateDpAsState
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
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import se.soltador.design.mp.components.menu.menuBarContentPadding
import se.soltador.design.mp.components.theme.BDTheme
import se.soltador.design.mp.components.util.LoadingState

/**
 * Optional header on top, then a LazyColumn that cross-fades when initial loading starts or ends;
 * pulling the list down calls onClick.
 */
@Composable
private fun ListScaffold(
    contentPadding: PaddingValues?,
    verticalArrangement: Arrangement.Vertical?,
    horizontalAlignment: Alignment.Horizontal?,
    loadingState: LoadingState?,
    onClick: () -> Unit,
    footer: (@Composable ColumnScope.() -> Unit)?,
    header: (@Composable ColumnScope.() -> Unit)? = null,
    containerColor: Color,
    modifier: Modifier = Modifier,
    brush: (@Composable (Float) -> Brush)?,
    enabled: Boolean,
    listState: LazyListState?,
    content: LazyListScope.() -> Unit,
) {
    // Animates toward 0f during INITIAL_LOADING and toward 1f for any other state, null included,
    // and the value is passed to brush, so a gradient can fade in once the first load ends.
    val loadingListener by animateFloatAsState(
        targetValue = if (loadingState == LoadingState.INITIAL_LOADING) {
            0f
        } else {
            1f
        }, label = "colorAlpha"
    )
    // Stays false when listState is null, since only a supplied state can report backward
    // scrolling.
    val isScrolled by remember { derivedStateOf { listState?.canScrollBackward == true } }
    // With containerColor Color.Unspecified, the value PullToRefreshListScaffold passes, this is
    // always 0.dp.
    val effectiveListPadding = when {
        containerColor != Color.Unspecified && isScrolled -> BDTheme.spacing.small
        else -> 0.dp
    }
    animateDpAsState(targetValue = effectiveListPadding)
    // Falls back to the menu bar padding when enabled or when no padding is given
    val effectiveContentPadding = when {
        // Example: enabled false with contentPadding of 16.dp keeps 16.dp as given; enabled true
        // with the same 16.dp passes it through menuBarContentPadding; a null contentPadding
        // becomes an empty PaddingValues first.
        !enabled -> contentPadding
        else -> null
    } ?: (contentPadding ?: PaddingValues()).menuBarContentPadding()
    // The solid background is drawn first and the brush over it, both before the padding
    // modifiers, so they fill the area behind the system bars while the children are inset. Status
    // bar padding is added only when enabled, while safe drawing padding is always applied.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = BDTheme.colors.background)
            .then(if (brush != null) Modifier.background(brush = brush(loadingListener)) else Modifier)
            .then(if (enabled) Modifier.statusBarsPadding() else Modifier)
            .safeDrawingPadding()
    ) {
        header?.let { content -> content() }
        // weight(1f) lets the list take whatever height the header and footer leave.
        Box(modifier = Modifier.weight(1f).fillMaxSize()) {
            // The content lambda does not read its target state, so both sides of the fade show
            // the same list built from the current arguments.
            AnimatedContent(
                targetState = loadingState == LoadingState.INITIAL_LOADING,
                transitionSpec = { fadeIn() togetherWith fadeOut() },
                label = "content isLoading"
            ) {
                // The indicator shows only for PULL_TO_REFRESH; a pull gesture calls onClick.
                PullToRefreshBox(
                    isRefreshing = loadingState == LoadingState.PULL_TO_REFRESH,
                    onRefresh = onClick,
                ) {
                    // Null arrangement or alignment falls back to Top and Start; without a
                    // listState a remembered one is made here, which isScrolled cannot see.
                    LazyColumn(
                        contentPadding = effectiveContentPadding,
                        verticalArrangement = verticalArrangement ?: Arrangement.Top,
                        horizontalAlignment = horizontalAlignment ?: Alignment.Start,
                        state = listState ?: rememberLazyListState(),
                        content = content
                    )
                }
            }
        }
        footer?.let { content -> content() }
    }
}

/**
 * Deprecated with an empty message; the forwarded ListScaffold is private, so this is the only
 * shown way to reach it.
 */
@Deprecated("")
@Composable
fun PullToRefreshListScaffold(
    onPullToRefresh: () -> Unit,
    contentPadding: PaddingValues?,
    verticalArrangement: Arrangement.Vertical? = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal? = Alignment.Start,
    loadingState: LoadingState?,
    brush: (@Composable (Float) -> Brush)?,
    footer: (@Composable ColumnScope.() -> Unit)?,
    listState: LazyListState?,
    enabled: Boolean = true,
    content: LazyListScope.() -> Unit
) {
    ListScaffold(
        enabled = enabled,
        contentPadding = contentPadding,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment,
        loadingState = loadingState,
        footer = footer,
        containerColor = Color.Unspecified,
        brush = brush,
        listState = listState,
        onClick = onPullToRefresh,
        content = content
    )
}
