package se.soltador.design.mp.components.form

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

// Stores the focus flag and forwards the focus state to the callback.
internal class FocusChangeHandler(
    private val hasFocus: MutableState<Boolean>,
    private val onFocusChanged: (FocusState) -> Unit,
) : (FocusState) -> Unit {
    /**
     * The flag is written before the callback runs, so the callback already sees the new value.
     */
    override fun invoke(state: FocusState) {
        hasFocus.value = state.isFocused
        onFocusChanged(state)
    }
}
