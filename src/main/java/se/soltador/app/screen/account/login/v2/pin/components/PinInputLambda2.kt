/*
 * Renders the same three pinInput states as the autofocus preview (empty, four digits, and six
 * digits with an error) but passes autoFocus = false to every field. Each field keeps its own
 * remembered TextFieldValue, and its remembered onValueChange writes edits back into that state.
 * All arguments are named, so their order here differs from the other preview without changing
 * which parameter gets which value.
 */
package se.soltador.app.screen.account.login.v2.pin.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

import se.soltador.app.prod.R
import se.soltador.design.theme.BDTheme

// Same states as PinInputStatesPreview, with autoFocus passed explicitly.
@Composable
internal fun PinInputStatesPreviewNoAutoFocus() {
    // Padding and the gap between fields both use the theme's medium spacing, as in the other
    // preview.
    Column(
        modifier = Modifier.fillMaxWidth().padding(BDTheme.spacing.medium),
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Each state is remembered separately, so typing into one field never changes the others.
        var textFieldValue by remember { mutableStateOf<TextFieldValue>(TextFieldValue("")) }
        // The collapsed selection at 4 places the cursor right after the last character of "1010".
        var textFieldValue2 by remember { mutableStateOf<TextFieldValue>(TextFieldValue("1010", TextRange(4, 4))) }
        // Six characters with the cursor at offset 6, directly after the last one.
        var textFieldValue3 by remember { mutableStateOf<TextFieldValue>(TextFieldValue("101010", TextRange(6, 6))) }
        // autoFocus is false on all three calls, so the fields differ only in their value and in
        // whether an error is shown.
        pinInput(
            value = textFieldValue,
            modifier = Modifier.fillMaxWidth(),
            autoFocus = false,
            onValueChange = remember { { newValue: TextFieldValue -> textFieldValue = newValue } }
        )
        pinInput(
            value = textFieldValue2,
            modifier = Modifier.fillMaxWidth(),
            autoFocus = false,
            onValueChange = remember { { newValue: TextFieldValue -> textFieldValue2 = newValue } }
        )
        // Only this six-character field gets the error string, matching the third state in the
        // other preview.
        pinInput(
            value = textFieldValue3,
            modifier = Modifier.fillMaxWidth(),
            errorMessage = stringResource(R.string.msg_error_otp_code),
            autoFocus = false,
            onValueChange = remember { { newValue: TextFieldValue -> textFieldValue3 = newValue } }
        )
    }
}
