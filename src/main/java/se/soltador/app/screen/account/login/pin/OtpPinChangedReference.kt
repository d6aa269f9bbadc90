/*
 * Filters each pin field edit into the view model's uiState and starts the pin check once six
 * digits are in, setting the flow to Loading first so that further edits during the check start no
 * second one.
 */
package se.soltador.app.screen.account.login.pin

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class OtpPinChangedReference(
    private val receiver: OtpLoginViewModel
) : (TextFieldValue) -> Unit {

    override fun invoke(newValue: TextFieldValue) {
        val old = receiver.uiState.pin.text
        val new = newValue.text

        // Non-digit input keeps the previous pin; six digits pasted after it replace it
        val updatedPinText = when {
            new.any { !it.isDigit() } -> old
            new.length <= 6 -> new
            // For example, old "123" and new "123456789" give 3 + 6 = 9, so the pin becomes
            // "456789"; any other over-long input keeps its first six digits.
            old.length + 6 == new.length -> new.takeLast(6)
            else -> new.take(6)
        }

        // The error shows only when non-empty input leaves no pin, for example "a" typed into an
        // empty field.
        val hasError = new.isNotEmpty() && updatedPinText.isEmpty()

        receiver.uiState = receiver.uiState.copy(
            pin = newValue.copy(text = updatedPinText),
            hasError = hasError
        )

        if (updatedPinText.length == 6 &&
            receiver.uiState.flowState != OtpFlowState.Loading
        ) {
            receiver.uiState = receiver.uiState.copy(
                flowState = OtpFlowState.Loading
            )

            receiver.viewModelScope.launch {
                onPinChangedTask(
                    receiver = receiver,
                    pin = updatedPinText
                )
            }
        }
    }
}
