package se.soltador.app.screen.search.autocomplete.location

import androidx.compose.foundation.text.input.TextFieldBuffer
import androidx.compose.foundation.text.input.delete
import androidx.compose.foundation.text.input.placeCursorAtEnd
import se.soltador.app.common.model.AppSessionLocation
import se.soltador.app.common.model.toAddress

/**
 * Handles changes within the location TextField. While the field shows the
 * address of the current location, typing replaces it with only the newly
 * entered characters and deleting a character clears it.
 */
internal class LocationTextChangeHandler(
    private val viewModel: AutocompleteLocationViewModel,
) : (TextFieldBuffer) -> Unit {
    override fun invoke(inputState: TextFieldBuffer) {
        val currentText = inputState.originalText.toString()
        val text = inputState.toString()
        /**
         * Retrieving the address of the current location. The text
         * is only rewritten if the current location is a
         * [AppSessionLocation.CurrentAppSessionLocation] whose address
         * is shown in the field.
         */
        val selectedLocation = viewModel.updateCurrentLocationUseCase.getCurrentLocation()
        val address = selectedLocation.toAddress(viewModel.location)

        if (selectedLocation is AppSessionLocation.CurrentAppSessionLocation) {
            // The text is rewritten only while the field still holds the current location's
            // address, as it was before this edit. Once other text is shown, edits pass through
            // unchanged.
            if (currentText == address) {
                val difference =
                    when {
                        // Deletion of characters
                        text.length < currentText.length ->
                            ""
                        // An equal length keeps the edited text as typed.
                        text.length == currentText.length ->
                            text
                        // Adding some character
                        else ->
                            text.removePrefix(currentText)
                    }
                // The whole buffer is replaced with the difference and the cursor is put after it.
                inputState.delete(0, text.length)
                inputState.append(difference)
                inputState.placeCursorAtEnd()
            }
        }
    }
}
