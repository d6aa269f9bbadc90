/*
 * Keeps the waitlist sheet UI state in a Compose mutable state, starting from its default option
 * list.
 */
package se.soltador.app.screen.booking.pitcktime

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

internal class PickTimeWaitlistBottomSheetViewModel : ViewModel() {
    private val uiState = mutableStateOf(PickTimeWaitlistBottomSheetUiState())
}
