/*
 * Shows the NPS steps as a horizontal pager whose page follows the step held in NPSUiState, not
 * user swipes. Every page is drawn by NPSPagerContent with the same state and callbacks. Whenever
 * the step changes, a LaunchedEffect animates the pager to the page at that step's ordinal.
 */
package se.soltador.app.screen.nps

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun ColumnScope.NPSBottomSheetContent(
    state: NPSUiState,
    onRatingSelected: (Int) -> Unit,
    onContinue: () -> Unit,
    onDismiss: () -> Unit
) {
    // One page per NPSState entry, so page indexes line up with the step ordinals used below.
    val pagerState = rememberPagerState(
        pageCount = { NPSState.entries.size}
    )
    // Swiping is off, so only a state change moves the pager.
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.animateContentSize(),
        verticalAlignment = Alignment.Top,
        userScrollEnabled = false,
        pageContent = { page ->
            NPSPagerContent(
                state = state,
                onRatingSelected = onRatingSelected,
                onContinue = onContinue,
                onDismiss = onDismiss,
                page = page
            )
        }
    )
    // Follow the current step with the pager
    LaunchedEffect(state.state) {
        pagerState.animateScrollToPage(state.state.ordinal)
    }
}
