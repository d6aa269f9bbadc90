/*
 * Handles a tab click: choosing the tab already shown scrolls that page's list to its first item,
 * while choosing another tab animates the pager there; indices above 2 on the current page do
 * nothing.
 */
package se.soltador.app.screen.bookings.mybookings

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState

suspend fun scrollToPage(
    page: Int,
    pagerState: PagerState,
    firstListState: LazyListState,
    secondListState: LazyListState,
    thirdListState: LazyListState,
) {
    if (page == pagerState.currentPage) {
        when (page) {
            0 -> firstListState.scrollToItem(0, 0)
            1 -> secondListState.scrollToItem(0, 0)
            2 -> thirdListState.scrollToItem(0, 0)
            else -> null
        }
    } else
        pagerState.animateScrollToPage(page)
}
