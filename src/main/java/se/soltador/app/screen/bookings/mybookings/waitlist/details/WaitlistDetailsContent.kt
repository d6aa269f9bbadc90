/*
 * Renders the waitlist details screen body. It passes the UI state and the view model's handlers,
 * as method references, to WaitlistDetailsContent inside a full-size Box, and shows a Shimmer
 * while the entry is loading.
 */
package se.soltador.app.screen.bookings.mybookings.waitlist.details

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.soltador.app.common.ui.composeui.misc.Shimmer

@Composable
fun ColumnScope.WaitlistDetailsScaffoldContent(
    state: WaitlistDetailsUiState,
    viewModel: WaitlistDetailsViewModel,
    onDismiss: (Any?) -> Unit,
    onNavigate: (Any?) -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        WaitlistDetailsContent(
            state,
            viewModel::tryAgain,
            viewModel::onBookClicked,
            viewModel::leaveWaitlistItem,
            viewModel::onShowAvailableTimesClicked,
            onDismiss,
            onNavigate,
            viewModel::recordAnalyticsEvent
        )
        // Because the Shimmer is drawn after the content in the same Box, it covers that content
        // until isLoadingWaitlist turns false.
        if (state.isLoadingWaitlist) {
            Shimmer()
        }
    }
}
