package se.soltador.app.common.ui.composeui

import androidx.compose.foundation.text.input.KeyboardActionHandler

/**
 * Keyboard action handler that performs the default keyboard action and then invokes the callback.
 */
class SearchBarKeyboardActionHandler(
    val onAction: () -> Unit,
) : KeyboardActionHandler {

    override fun onKeyboardAction(performDefaultAction: () -> Unit) {
        // The default action for the IME action runs before the caller's callback.
        performDefaultAction()
        onAction()
    }
}
