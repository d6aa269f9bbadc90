/*
 * Calls onBottomReached once each time scrolling makes a lazy list's last item its last visible
 * item. A coroutine collects layout snapshots of the list state and skips any snapshot where
 * neither the first visible index nor its offset changed. A remembered flag stops the call from
 * repeating until the end leaves view.
 */
package se.soltador.app.common.ui.composeui.misc

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow

@Composable
fun BottomPagination(
    lazyListState: LazyListState,
    onBottomReached: () -> Unit
) {

    var bottomReached by remember { mutableStateOf(false) }
    var lastFirstIndex by remember { mutableIntStateOf(0) }
    var lastScrollOffset by remember { mutableIntStateOf(0) }

    LaunchedEffect(lazyListState) {
        snapshotFlow { lazyListState.layoutInfo }.collect { layoutInfo ->
            val firstIndex = lazyListState.firstVisibleItemIndex
            val scrollOffset = lazyListState.firstVisibleItemScrollOffset

            // Both start at 0, so a first layout at the top with no scroll passes no check.
            if (firstIndex != lastFirstIndex || scrollOffset != lastScrollOffset) {
                lastFirstIndex = firstIndex
                lastScrollOffset = scrollOffset
                val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull()
                val lastVisibleIndex = lastVisibleItem?.index ?: -1
                val totalCount = layoutInfo.totalItemsCount
                // Example: with 20 items, last is 19. Seeing index 19 fires the call once, and a
                // later pass whose last visible index is 17 clears the flag.
                val last = totalCount - 1
                // The flag blocks repeat calls while the last item stays the last visible one; it
                // is cleared once that no longer holds.
                if (lastVisibleIndex == last && !bottomReached) {
                    bottomReached = true
                    onBottomReached()
                } else if (lastVisibleIndex != last) {
                    bottomReached = false
                }
            }
        }
    }
}
