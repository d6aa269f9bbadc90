/*
 * Builds a fixed waitlist screen for display without live data: previewLambda wraps one mock
 * waitlist item in a WaitlistUiStateV2 with LoadingState.NONE and hands it to WaitlistScaffold
 * along with six callbacks that do nothing.
 */
package se.soltador.app.screen.bookings.mybookings.v2.waitlist

import androidx.compose.runtime.Composable
import se.soltador.app.common.ui.composeui.ComposeMockData
import se.soltador.design.util.LoadingState

/**
 * Because previewLambda is a val on an object, it is created once and every read returns the same
 * lambda; WaitlistScaffold takes its arguments by position, so the callbacks must stay in its
 * parameter order.
 */
internal object `ComposableSingletons$WaitlistScreenV2Kt$3` {

    // Waitlist screen filled with mock data and no-op callbacks
    val previewLambda: @Composable () -> Unit = {

        val ui = WaitlistUiStateV2(
            viewItems = listOf(ComposeMockData.waitlistViewItem),
            loadingState = LoadingState.NONE
        )
        val backCallback0: () -> Unit = {};
        val itemViewCallback0: (Any?) -> Unit = {};
        val cancelCallback0: (Any?) -> Unit = {};
        val changeCallback0: (Any?) -> Unit = {};
        val refreshCallback: () -> Unit = {};
        val loadMoreCallback: (Any?) -> Unit = {};

        WaitlistScaffold(
            ui,
            backCallback0,
            itemViewCallback0,
            cancelCallback0,
            changeCallback0,
            refreshCallback,
            loadMoreCallback
        )
    }

}
