/*
 * Provides Compose scaffolds that stack an optional top bar above a body Box, which takes all the
 * remaining height through weight(1f). Inside that Box, children are drawn in order: the list or
 * column first, then a top-bar shadow strip whose alpha animates from isShadowVisible, then any
 * footer overlay, so each later child draws over the earlier ones. The footer variants get the
 * footer's pixel height from ClickThroughOverlay's onPlaced callback and store it in state. That
 * height is fed back twice: as bottom padding, so the last content can scroll clear of the
 * overlay, and as the slide distance when the footer hides. calculateContentPadding merges caller
 * padding with the keyboard inset and that height, and the two Boka wrappers only choose between
 * loading content and real content.
 */
package se.soltador.design.theme

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import se.soltador.design.mp.components.BDProgress
import se.soltador.design.util.blockClickThrough

/**
 * Shadow strip that runs from the shadow colour at its top to transparent, laid under the top bar
 * so the shadow falls onto the content. The cast relies on Brush.verticalGradient returning a
 * LinearGradient; if it did not, initialisation would throw ClassCastException.
 */
public val shadowToBackgroundGradient: LinearGradient =
    Brush.verticalGradient(
        colors = listOf(Color(0x10000000), Color.Transparent),
        startY = 0f
    ) as LinearGradient

/**
 * Mirror of the gradient above, used by ClickThroughOverlay: it is transparent at the top and
 * darkens toward the footer's edge.
 */
public val backgroundToShadowGradient: LinearGradient =
    Brush.verticalGradient(
        colors = listOf(Color.Transparent, Color(0x10000000)),
        startY = 0f
    ) as LinearGradient

/**
 * The body picks one of three branches in priority order: scrollable, then isLoading, then the
 * LazyColumn. When scrollable is true, isLoading is ignored, and userScrollEnabled defaults to
 * false.
 */
@Composable
public fun LazyScaffold(
    topBar: @Composable (() -> Unit)? = null,
    listState: LazyListState = rememberLazyListState(),
    containerColor: Color = BokaTheme.colors.background.primary,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    statusBarInset: Boolean = false,
    navigationBarInset: Boolean = true,
    isShadowVisible: () -> Boolean = remember(listState) { { listState.canScrollBackward } },
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    bottomBar: @Composable BoxScope.() -> Unit = {},
    scrollable: Boolean = false,
    userScrollEnabled: Boolean = !scrollable,
    isLoading: Boolean = false,
    footer: (@Composable () -> Unit)? = null,
    overlay: @Composable BoxScope.() -> Unit = {},
    content: LazyListScope.() -> Unit
) {

    // isShadowVisible is invoked during composition, so when the state it reads changes, the
    // function recomposes and retargets the animation. At the top of the list, canScrollBackward
    // is false and the target is 0; after scrolling even one pixel, it is 1. The default lambda is
    // remembered per listState, so a new lambda is not allocated on every recomposition.
    val shadowAlpha by animateFloatAsState(
        targetValue = if (isShadowVisible.invoke()) 1f else 0f
    )

    val modifier = Modifier
        .fillMaxSize()
        .background(containerColor)
    // The insets are added after background, so the container colour still fills the area behind
    // the system bars while the children are padded inward.
    val modifierWithStatusBarInset = if (statusBarInset) {
        modifier.statusBarsPadding()
    } else {
        modifier
    }
    val modifierWithNavigationBarInset =
        if (navigationBarInset) modifierWithStatusBarInset.navigationBarsPadding() else
            modifierWithStatusBarInset

    // The outer Column always stacks from the top; the caller's verticalArrangement only reaches
    // the LazyColumn.
    Column(
        modifier = modifierWithNavigationBarInset,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = horizontalAlignment,
    ) {
        topBar?.let { topBar ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(containerColor)
            ) {
                topBar()
            }
        }
        // weight(1f) gives the body all the height left after the top bar and footer, so the list
        // is measured between them rather than behind them.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .background(containerColor),
        ) {
            // This branch composes only bottomBar, never content. Its scroll container has user
            // scrolling disabled, so bottomBar is measured without a height limit but cannot be
            // dragged.
            if (scrollable) {
                Box(Modifier
                    .matchParentSize()
                    .verticalScroll(rememberScrollState(), enabled = false)
                    .padding(contentPadding)) {
                    bottomBar()
                }
            } else if (isLoading) {
                // While loading, the progress animation stands in place of the list.
                BDProgress(Modifier.align(Alignment.Center))
            } else {
                // Passing null adds only the keyboard inset, so the last items can still scroll
                // above an open keyboard.
                LazyColumn(
                    modifier = Modifier.matchParentSize(),
                    state = listState,
                    contentPadding = calculateContentPadding(contentPadding, null),
                    verticalArrangement = verticalArrangement,
                    userScrollEnabled = userScrollEnabled,
                    content = content
                )
            }
            // Drawn over the list, under the top bar's shadow.
            overlay()

            // This strip comes after the list inside the Box, so it draws on top of the list at
            // the Box's top edge, directly beneath the top bar. It exists only when a top bar
            // does.
            topBar?.let {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(BokaTheme.shadows.height)
                        .graphicsLayer { alpha = shadowAlpha }
                        .background(shadowToBackgroundGradient)
                )
            }
        }
        // Below the list, on the surface colour, as in LazyScaffoldWithFooter.
        footer?.let {
            // The footer sits outside the weighted Box, so its own height shrinks the list area
            // instead of covering it.
            Box(Modifier.fillMaxWidth().background(BokaTheme.colors.background.surface)) { it() }
        }
    }
}
/**
 * Unlike LazyScaffold, the footer here floats over the bottom of the body, and the list is padded
 * by the footer's measured height so items can scroll out from behind it. No system-bar padding is
 * applied to the outer Column; the footer handles the navigation bar itself inside
 * ClickThroughOverlay.
 */
@Composable
public fun LazyScaffoldWithFooter(
    footer: @Composable (() -> Unit),
    topBar: @Composable (() -> Unit)? = null,
    listState: LazyListState = rememberLazyListState(),
    containerColor: Color = BokaTheme.colors.background.primary,
    footerColor: Color = BokaTheme.colors.background.surface,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    isShadowVisible: () -> Boolean = remember(listState) { { listState.canScrollBackward } },
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    bottomBar: @Composable BoxScope.() -> Unit = {},
    scrollable: Boolean = false,
    userScrollEnabled: Boolean = !scrollable,
    showFooter: Boolean = true,
    content: LazyListScope.() -> Unit
) {

    val shadowAlpha by animateFloatAsState(
        targetValue = if (isShadowVisible.invoke()) 1f else 0f
    )

    // Measured height of the footer in pixels, used to slide it out and to pad the content
    var footerHeight by remember { mutableFloatStateOf(0f) }
    // When showFooter is false, this slides the overlay down by footerHeight; for example, a 180
    // px footer animates its offset from 0 to 180. footerHeight covers only the coloured Box and
    // not the shadow strip above it, so after the slide the strip would still lie inside the body.
    // footerAlpha fading to 0 is what hides that strip.
    val footerOffset by animateFloatAsState(
        targetValue = if (showFooter) 0f else footerHeight
    )
    val footerAlpha by animateFloatAsState(
        targetValue = if (showFooter) 1f else 0f
    )

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(containerColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = horizontalAlignment,
    ) {
        topBar?.let { topBar ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                topBar()
            }
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .background(containerColor),
        ) {
            if (scrollable) {
                Box(Modifier
                    .matchParentSize()
                    .verticalScroll(rememberScrollState(), enabled = false)
                    .padding(contentPadding)) {
                    bottomBar()
                }
            } else {
                // Hiding the footer switches the padding to keyboard-only at once, while the
                // footer itself is still animating out. On the first frame, footerHeight is 0
                // until onPlaced writes the real value, and that write triggers another
                // recomposition. Example: a 180 px footer at density 3 adds 60 dp of bottom
                // padding.
                LazyColumn(
                    modifier = Modifier.matchParentSize(),
                    state = listState,
                    contentPadding = calculateContentPadding(
                        contentPadding,
                        footerHeight.takeIf { showFooter }
                    ),
                    verticalArrangement = verticalArrangement,
                    userScrollEnabled = userScrollEnabled,
                    content = content
                )
            }

            topBar?.let {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(BokaTheme.shadows.height)
                        .graphicsLayer { alpha = shadowAlpha }
                        .background(shadowToBackgroundGradient)
                )
            }

            // Declared last, so the footer draws over both the list and the top-bar shadow.
            // onPlaced reports the coloured Box, whose pixel height feeds both footerOffset and
            // the list padding.
            ClickThroughOverlay(
                color = footerColor,
                onPlaced = { footerHeight = it.size.height.toFloat() },
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .graphicsLayer {
                        // The animated values are read inside the layer block, so each animation
                        // frame only redraws the layer rather than recomposing or relaying out. A
                        // translation does not change the measured size, so footerHeight stays
                        // steady while the footer slides.
                        translationY = footerOffset
                        alpha = footerAlpha
                    },
                content = footer
            )
        }
    }

}

/**
 * The Column variant of LazyScaffoldWithFooter. Passing a null scrollState gives a fixed column,
 * and the default shadow lambda then always returns false. contentColor is used as the footer's
 * background, and the keyboard inset comes from imePadding instead of calculateContentPadding.
 */
@Composable
public fun ScrollScaffoldWithFooter(
    footer: (@Composable () -> Unit),
    topBar: @Composable (() -> Unit)? = null,
    scrollState: ScrollState? = rememberScrollState(),
    containerColor: Color = BokaTheme.colors.background.primary,
    contentColor: Color = BokaTheme.colors.background.surface,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    isShadowVisible: () -> Boolean = remember(scrollState) { { scrollState?.canScrollBackward == true } },
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    bottomBar: @Composable BoxScope.() -> Unit = {},
    showFooter: Boolean = true,
    content: @Composable ColumnScope.() -> Unit,
) {

    val shadowAlpha by animateFloatAsState(
        targetValue = if (isShadowVisible.invoke()) 1f else 0f
    )

    // Measured height of the footer in pixels, used to slide it out and to pad the content
    var footerHeight by remember { mutableFloatStateOf(0f) }
    val footerOffset by animateFloatAsState(
        targetValue = if (showFooter) 0f else footerHeight
    )
    val footerAlpha by animateFloatAsState(
        targetValue = if (showFooter) 1f else 0f
    )

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(containerColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = horizontalAlignment,
    ) {
        topBar?.let { topBar ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                topBar()
            }
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
        ) {
            // Density is used to convert footerHeight from pixels to dp for the bottom padding.
            val density = LocalDensity.current
            val scrollModifier = Modifier
                .matchParentSize()
                .let { modifier -> scrollState?.let { modifier.verticalScroll(it) } ?: modifier }

            // These paddings come after verticalScroll in the modifier chain, so they pad the
            // scrolled content itself. That extends the scroll range instead of shrinking the
            // viewport. Example: a 150 px footer at density 2.5 adds 60 dp, enough to scroll the
            // last child fully above the footer.
            Column(
                modifier = scrollModifier
                    .imePadding()
                    .padding(contentPadding)
                    .padding(bottom = if (showFooter) with(density) { footerHeight.toDp() } else 0.dp),
                verticalArrangement = verticalArrangement,
            ) {
                content()
            }

            topBar?.let {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(BokaTheme.shadows.height)
                        .graphicsLayer { alpha = shadowAlpha }
                        .background(shadowToBackgroundGradient)
                )
            }

            // Same overlay as in LazyScaffoldWithFooter: its height drives the padding above and
            // the slide-out, and its translation and alpha are read only in the layer.
            ClickThroughOverlay(
                color = contentColor,
                onPlaced = { footerHeight = it.size.height.toFloat() },
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .graphicsLayer {
                        translationY = footerOffset
                        alpha = footerAlpha
                    },
                content = footer
            )
        }
    }
}

/**
 * The Column counterpart of LazyScaffold. It has no status-bar option, no loading state and no
 * footer, and verticalArrangement reaches only the inner Column.
 */
@Composable
public fun ScrollScaffold(
    topBar: @Composable (() -> Unit)? = null,
    scrollState: ScrollState? = rememberScrollState(),
    containerColor: Color = BokaTheme.colors.background.primary,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    navigationBarInset: Boolean = true,
    isShadowVisible: () -> Boolean = remember(scrollState) { { scrollState?.canScrollBackward == true } },
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    bottomBar: @Composable BoxScope.() -> Unit = {},
    scrollable: Boolean = false,
    content: @Composable ColumnScope.() -> Unit,
) {

    val shadowAlpha by animateFloatAsState(
        targetValue = if (isShadowVisible.invoke()) 1f else 0f
    )

    val modifier = Modifier
        .fillMaxSize()
        .background(containerColor)
    val modifierWithNavigationBarInset = if (navigationBarInset) {
        modifier.navigationBarsPadding()
    } else modifier

    Column(
        modifier = modifierWithNavigationBarInset,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = horizontalAlignment,
    ) {
        topBar?.let { topBar ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                topBar()
            }
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
        ) {
            // As in LazyScaffold, this branch composes only bottomBar, in a container whose
            // scrolling is disabled, and content is skipped.
            if (scrollable) {
                Box(Modifier
                    .matchParentSize()
                    .verticalScroll(rememberScrollState(), enabled = false)
                    .padding(contentPadding)) {
                    bottomBar()
                }
            } else {
                // With a null scrollState no scroll modifier is added, so content must fit within
                // the Box height.
                val scrollModifier = Modifier
                    .matchParentSize()
                    .let { modifier -> scrollState?.let { modifier.verticalScroll(it) } ?: modifier }

                Column(
                    modifier = scrollModifier
                        .imePadding()
                        .padding(contentPadding),
                    verticalArrangement = verticalArrangement,
                ) {
                    content()
                }
            }

            topBar?.let {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(BokaTheme.shadows.height)
                        .graphicsLayer { alpha = shadowAlpha }
                        .background(shadowToBackgroundGradient)
                )
            }
        }
    }
}

/**
 * The overlay is a shadow strip stacked above a coloured Box. onPlaced sits on the Box before its
 * padding modifiers, so the reported size includes the spacing and the navigation-bar inset but
 * not the strip. Because navigationBarsPadding comes after background, the colour extends down
 * behind the navigation bar.
 */
@Composable
public fun ClickThroughOverlay(
    color: Color,
    onPlaced: (LayoutCoordinates) -> Unit,
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
    ) {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(BokaTheme.shadows.height)
                .background(backgroundToShadowGradient)
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(color)
                .onPlaced { onPlaced(it) }
                .blockClickThrough()
                .padding(
                    horizontal = BokaTheme.spacing.large,
                    vertical = BokaTheme.spacing.medium
                )
                .navigationBarsPadding(),
        ) {
            content()
        }
    }
}

/**
 * Adds the keyboard inset and an optional overlay height (in pixels) to the bottom of [contentPadding].
 */
@Composable
public fun calculateContentPadding(
    contentPadding: PaddingValues,
    bottomOverlayHeight: Float?
): PaddingValues {
    // Start and end are resolved with the current layout direction, so in right-to-left layouts
    // they swap sides. The keyboard inset arrives in pixels and is converted to dp. Example at
    // density 2: a 16 dp bottom padding, a closed keyboard and a 120 px overlay give 16 + 0 + 60 =
    // 76 dp; with a 600 px keyboard open, another 300 dp is added.
    val density = LocalDensity.current
    return PaddingValues(
        start = contentPadding.calculateStartPadding(LocalLayoutDirection.current),
        end = contentPadding.calculateEndPadding(LocalLayoutDirection.current),
        top = contentPadding.calculateTopPadding(),
        bottom = contentPadding.calculateBottomPadding() +
                with(density) { WindowInsets.ime.getBottom(density).toDp() } +
                (bottomOverlayHeight?.let { with(density) { it.toDp() } } ?: 0.dp)
    )
}

/**
 * A [ScrollScaffold] without scrolling of its own: the top bar, then [loadingContent] while
 * [isLoading], else [content].
 */
@Composable
public fun BokaScaffold(
    topBar: @Composable () -> Unit,
    loadingContent: @Composable () -> Unit,
    isLoading: Boolean,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Because scrollState is null, the default isShadowVisible always returns false, so the
    // top-bar shadow never appears. ScrollScaffold's default navigation-bar inset still applies.
    ScrollScaffold(topBar = topBar, scrollState = null) {
        if (isLoading) loadingContent() else content()
    }
}

/**
 * A full-size LazyColumn that shows [loadingContent] in its place while [isLoading]. Pull to
 * refresh, when [pullToRefreshEnabled], is the caller's wrapper around it.
 */
@Composable
public fun BokaLazyColumn(
    state: LazyListState,
    contentPadding: PaddingValues,
    pullToRefreshEnabled: Boolean,
    verticalArrangement: Arrangement.Vertical,
    loadingContent: @Composable () -> Unit,
    isLoading: Boolean,
    content: LazyListScope.() -> Unit,
) {
    // While loading, the list is not composed at all. The caller-owned LazyListState object keeps
    // its last scroll position and is attached again when the list returns.
    if (isLoading) {
        loadingContent()
    } else {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = state,
            contentPadding = contentPadding,
            verticalArrangement = verticalArrangement,
            content = content,
        )
    }
}
