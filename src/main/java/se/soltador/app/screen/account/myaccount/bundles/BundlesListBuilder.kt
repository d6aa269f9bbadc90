/*
 * Helpers for the bundles screen's two-page pager of lists: a page-change handler and a LazyList
 * builder that emits one BundleItem per booking.
 */
package se.soltador.app.screen.account.myaccount.bundles

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun bundlesScreenPageChange(
    coroutineScope: CoroutineScope,
    pagerState: PagerState,
    activeListState: LazyListState,
    inactiveListState: LazyListState
): (Int) -> Unit = { page ->
    coroutineScope.launch {
        // Both animations run one after the other in the same coroutine, so the list only jumps to
        // its top once the pager has settled. Page 0 resets the active list, and every other page
        // resets the inactive list.
        pagerState.animateScrollToPage(page)
        val listState = if (page == 0) activeListState else inactiveListState
        listState.animateScrollToItem(0)
    }
}

internal fun LazyListScope.bundlesListItems(
    bundles: List<BundleBooking>,
    bookBooking: (BundlesBooking) -> Unit,
    bookTimeLoadingId: Int?,
    bookWithBundle: (Int) -> Unit
) {
    items(bundles, key = { it.id }) { bundle ->
        BundleItem(bundle, bookBooking, bookTimeLoadingId, bookWithBundle)
    }
}
