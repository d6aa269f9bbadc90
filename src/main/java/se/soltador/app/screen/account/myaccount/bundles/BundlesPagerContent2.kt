/*
 * Picks what one pager page shows. Page 0 gets the active bundles with their list state and
 * empty-state texts, and every other page gets the inactive ones.
 */
package se.soltador.app.screen.account.myaccount.bundles

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R

@Composable
internal fun PagerScope.BundlesPagerPageContent(
    page: Int,
    bundlesViewState: BundlesUiState,
    activeListState: LazyListState,
    bookBooking: (Int) -> Unit,
    bundlesViewModel: BundlesViewModel,
    tryAgain: () -> Unit,
    inactiveListState: LazyListState
) {
    // Only the bundle list, scroll state and empty-state strings differ between the branches.
    // Loading state, booking callbacks, retry action and the id of the booking in progress are
    // shared, so both pages show the same loading and booking status.
    if (page == 0) {
        BundlesList(
            bundlesViewState.activeBundles,
            stringResource(R.string.bundles_empty_active_title),
            stringResource(R.string.bundles_empty_active_message),
            bundlesViewState.loadingState,
            activeListState,
            bookBooking,
            bundlesViewModel::bookWithBundle,
            tryAgain,
            bundlesViewState.bookTimeLoadingId
        )
    } else {
        BundlesList(
            bundlesViewState.inactiveBundles,
            stringResource(R.string.bundles_empty_inactive_title),
            stringResource(R.string.bundles_empty_inactive_message),
            bundlesViewState.loadingState,
            inactiveListState,
            bookBooking,
            bundlesViewModel::bookWithBundle,
            tryAgain,
            bundlesViewState.bookTimeLoadingId
        )
    }
}
