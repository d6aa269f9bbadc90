/*
 * Shows the add-card form: a code input, an optional error card and an add button, with a divider
 * below the form column. The input value, errors, loading flag and success flag all come from
 * uiState. The button calls viewModel.addCard directly, so its result reaches this screen only
 * through later uiState values. Two side effects react to those values: a field error sends the
 * card code back through onCodeChanged, and a completed add calls onSuccess.
 */
package se.soltador.app.screen.account.myaccount.giftcardwellnesscard

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.checkout.giftcard.model.GiftCardType
import se.soltador.app.screen.booking.checkout.landing.components.CheckoutErrorHighlightCard
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.OutlinedButton
import se.soltador.design.components.input.InputField
import se.soltador.design.mp.components.BDHorizontalDivider
import se.soltador.design.theme.BokaTheme

@Composable
fun ColumnScope.GiftCardWellnessAddContent(
    uiState: GiftCardWellnessCardAddUiState,
    onCodeChanged: (String) -> Unit,
    onSuccess: () -> Unit,
    viewModel: AddGiftCardViewModel,
    context: Context,
    cardCode: String?
) {
    val spacing = BokaTheme.spacing
    val giftCardType = uiState.giftCardType
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(BokaTheme.colors.background.secondary)
            .padding(spacing.medium),
        verticalArrangement = Arrangement.spacedBy(spacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Enter gift card code
        InputField(
            value = uiState.codeField,
            label = stringResource(R.string.gift_card_enter_code),
            placeholder = when (giftCardType) {
                // Value and universal cards share one generic placeholder.
                GiftCardType.VALUE,
                GiftCardType.UNIVERSAL -> stringResource(R.string.gift_card_wellness_card_generic_placeholder)

                // Wellness cards take their placeholder hint from the type itself.
                GiftCardType.WELLNESS -> giftCardType.inputHint()
            },
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Characters
            ),
            supportingText = uiState.fieldError?.let {
                // Supporting text is shown only while fieldError is non-null. It uses the same
                // message mapping as the general error card below.
                addCardMessage(
                    code = it,
                    type = giftCardType
                )
            }
        )
        // Error message
        if (uiState.generalError != null) {
            // The general error and the field error are checked separately, so both can show at
            // the same time.
            CheckoutErrorHighlightCard(
                addCardMessage(
                    code = uiState.generalError,
                    type = giftCardType
                )
            )
        }

        // addCard is bound as a method reference and gets no arguments from this screen; the
        // button shows its loading state while uiState.isLoading is true.
        OutlinedButton(
            stringResource(R.string.generic_add_card),
            onClick = viewModel::addCard,
            size = ButtonSize.LARGE,
            modifier = Modifier.fillMaxWidth(),
            loading = uiState.isLoading
        )
    }
    // The divider sits outside the column, so it does not get the column's padding or background.
    BDHorizontalDivider()

    if (uiState.fieldError != null) {
        // Because the effect is keyed on the error value, it runs once for each distinct error; a
        // null cardCode is sent as an empty string.
        LaunchedEffect(uiState.fieldError) {
            onCodeChanged(cardCode ?: "")
        }
    }
    if (uiState.cardAdded) {
        // Because the effect is keyed on Unit, onSuccess runs once while cardAdded stays true; it
        // runs again only if cardAdded turns false and then true.
        LaunchedEffect(key1 = Unit) {
            onSuccess()
        }
    }
}
