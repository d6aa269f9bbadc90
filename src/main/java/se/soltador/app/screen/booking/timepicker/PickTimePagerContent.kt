/*
 * Renders one pager page of the time picker. It looks up the page for the given index in
 * uiState.pages and passes it to Composition. Composition also receives the isInSistaMinutenMode
 * flag, a slot-selection callback, the page action, an ErrorPageContent built for the same index
 * and a padding argument.
 */
package se.soltador.app.screen.booking.timepicker

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import se.soltador.app.screen.booking.checkout.CheckoutCallback
import se.soltador.app.screen.booking.timepicker.model.AvailableCalendarSlot
import se.soltador.app.screen.booking.timepicker.model.ErrorTimePickerPage

class PickTimePagerContent(
    private val uiState: PickTimeUiState,
    private val viewModel: PickTimeViewModelV2,
    private val onPageAction: @Composable (ErrorTimePickerPage) -> Unit,
) : @Composable PagerScope.(Int) -> Unit {
    @Composable
    override fun invoke(receiver: PagerScope, p2: Int) {
        // p2 is the page index and must lie within uiState.pages, or the lookup throws
        // IndexOutOfBoundsException.
        val page = uiState.pages[p2]
        val inSistaMinutenMode = uiState.isInSistaMinutenMode
        // The method reference is remembered per viewModel so it keeps its identity across
        // recompositions. Because selectTime is never null, the elvis fallback is used only when
        // isLoading makes the first operand null.
        val selectTime = remember(viewModel) { viewModel::selectTime }
        // While loading, slot selection is replaced by a no-op callback
        val onSlotSelected: (AvailableCalendarSlot) -> Unit =
            (if (uiState.isLoading) null else selectTime) ?: remember { CheckoutCallback(8) }
        Composition(
            page,
            inSistaMinutenMode,
            onSlotSelected,
            onPageAction,
            ErrorPageContent(viewModel, p2),
            WindowInsetsPadding_androidKt.b(SizeKt.c),
        )
    }
}
