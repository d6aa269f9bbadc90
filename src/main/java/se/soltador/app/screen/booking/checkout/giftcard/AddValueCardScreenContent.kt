/*
 * Lays out the add-card form inside a caller's column: an info banner and a heading that both name
 * the shop, a code input, and an add button. Every shown value is read from GiftCardUiState, and
 * the button is the only part that calls into the view model. The input is given
 * uiState.codeField, a TextFieldState, as its value, so no change callback is passed here.
 */
package se.soltador.app.screen.booking.checkout.giftcard

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import se.soltador.app.prod.R
import se.soltador.design.components.HighlightCardText
import se.soltador.design.components.HighlightCardVariant
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.OutlinedButton
import se.soltador.design.components.input.InputField
import se.soltador.design.icons.Icons
import se.soltador.design.theme.BokaTheme

/**
 * The ColumnScope receiver means this must be called inside a Column, which stacks the four
 * children in the order written.
 */
@Composable
internal fun ColumnScope.AddValueCardScreenContent(
    shopName: String,
    uiState: GiftCardUiState,
    label: String,
    viewModel: AddValueCardViewModel,
) {
    // Full-width info banner with a 1 dp primary border; shopName fills the string resource's
    // placeholder.
    HighlightCardText(
        icon = Icons.Shapes.info,
        text = stringResource(R.string.gift_card_add_info, shopName),
        variant = HighlightCardVariant.INFO,
        modifier = Modifier.fillMaxWidth(),
        stroke = BorderStroke(1.dp, BokaTheme.colors.border.primary),
    )

    Text(
        text = stringResource(R.string.gift_card_add_new_label, shopName),
        modifier = Modifier.padding(top = BokaTheme.spacing.medium),
        style = BokaTheme.typography.body.label,
    )

    // The asterisk appended to the label marks the code as required; the field is one line. The hint shows the error's
    // description only while an error is set, and disappears when it is null.
    InputField(
        label = "$label*",
        value = uiState.codeField,
        supportingText = uiState.giftCardType.inputHint(),
        errorText = uiState.error?.let { stringResource(id = it.description) },
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Words,
        ),
    )

    // Calls addCard with no arguments on each press, and shows the loading state while
    // uiState.isLoading is true.
    OutlinedButton(
        text = stringResource(id = R.string.generic_add_card),
        size = ButtonSize.LARGE,
        onClick = viewModel::addCard,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = BokaTheme.spacing.medium),
        loading = uiState.isLoading,
    )
}
