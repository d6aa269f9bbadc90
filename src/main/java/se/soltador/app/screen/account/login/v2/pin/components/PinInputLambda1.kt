/*
 * Lays out three pinInput fields in a centered column padded by the theme's medium spacing, each
 * with its own remembered TextFieldValue. Each field's onValueChange writes the new value back
 * into that field's state, so the field redraws from the updated value. The three states are
 * empty, four digits, and six digits, and only the last one is given an error message.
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

// Shows the PIN input empty, partly filled and filled with an error message.
@Composable
internal fun PinInputStatesPreview() {
    // The theme's medium spacing sets both the outer padding and the gap between fields.
    Column(
        modifier = Modifier.fillMaxWidth().padding(BDTheme.spacing.medium),
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // remember keeps each state across recompositions, and the empty value starts with the
        // cursor at offset 0.
        var textFieldValue by remember { mutableStateOf<TextFieldValue>(TextFieldValue("")) }
        // TextRange(4, 4) is a collapsed selection at the end of "1010", so the cursor sits after
        // the fourth character.
        var textFieldValue2 by remember { mutableStateOf<TextFieldValue>(TextFieldValue("1010", TextRange(4, 4))) }
        // The same idea for six characters: TextRange(6, 6) puts the cursor after the last one.
        var textFieldValue3 by remember { mutableStateOf<TextFieldValue>(TextFieldValue("101010", TextRange(6, 6))) }
        // Wrapping the lambda in remember keeps one callback instance across recompositions
        // instead of creating a new one each time.
        pinInput(
            value = textFieldValue,
            onValueChange = remember { { newValue: TextFieldValue -> textFieldValue = newValue } },
            modifier = Modifier.fillMaxWidth()
        )
        pinInput(
            value = textFieldValue2,
            onValueChange = remember { { newValue: TextFieldValue -> textFieldValue2 = newValue } },
            modifier = Modifier.fillMaxWidth()
        )
        // The error text is looked up from string resources during composition and passed only to
        // the full six-character field.
        pinInput(
            value = textFieldValue3,
            onValueChange = remember { { newValue: TextFieldValue -> textFieldValue3 = newValue } },
            modifier = Modifier.fillMaxWidth(),
            errorMessage = stringResource(R.string.msg_error_otp_code)
        )
    }
}
