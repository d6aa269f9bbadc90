/*
 * Holds the Qliro payment screen's state in one Compose state value, seeded from the order id;
 * callers read it with getUiState and swap in a whole new state with setUiState.
 */
package se.soltador.app.screen.booking.v2.qliro

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import se.soltador.app.DependencyProvider
import se.soltador.app.manager.preference.PreferenceManager

class QliroPaymentViewModel(
    orderId: String,
) : ViewModel() {

    private val preferenceManager: PreferenceManager = DependencyProvider.providePreferenceManager()

    /**
     * The initial state is positional: the order id, then two nulls and two falses.
     */
    private val uiState = mutableStateOf(
        QliroPaymentUiState(
            orderId,
            null,
            null,
            false,
            false
        )
    )

    fun getUiState(): QliroPaymentUiState = uiState.value

    fun setUiState(uiState: QliroPaymentUiState) {
        // Replacing the value, not mutating it, is what makes Compose readers recompose.
        this.uiState.value = uiState
    }
}
