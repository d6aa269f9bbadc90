/*
 * Extension properties that read a LazyListState's layout. The item keys "searchHeader" and
 * "footer" mark the list's ends, and the scroll fields tell whether the list has left its start.
 */
package se.soltador.app.common.ui.composeui.misc

import androidx.compose.foundation.lazy.LazyListState

// Checks on the list's scroll position and currently visible items
val LazyListState.firstItemReached
    get() = layoutInfo.visibleItemsInfo.firstOrNull()?.key == "searchHeader"

/**
 * True while no visible item has the key "footer", including when nothing is visible.
 */
val LazyListState.bottomReached
    get() = layoutInfo.visibleItemsInfo.findLast { it.key == "footer" } == null

val LazyListState.fillRequired: Boolean
    get() = canScrollBackward

val LazyListState.isScrolledPastStart: Boolean
    get() = firstVisibleItemIndex > 0 || firstVisibleItemScrollOffset > 0
