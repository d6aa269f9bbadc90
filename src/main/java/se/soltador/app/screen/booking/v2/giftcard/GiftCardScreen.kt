/*
 * Renders the screen for adding a gift, wellness or value card: an app bar, an info banner and a
 * section with a code input and an add button. The typed code lives in composition state, and the
 * button hands it to the view model's addGiftCard. Any edit calls resetError. One snapshot of the
 * view model's state drives the wording for the card type, the error helper text and the button's
 * loading spinner. Once the state carries a newly added card, a launched effect reports it through
 * onGiftCardAdded.
 */
package se.soltador.app.screen.booking.v2.giftcard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import se.soltador.app.prod.R
import se.soltador.design.components.AppBar
import se.soltador.design.components.buttons.ThemedSecondaryButton
import se.soltador.design.components.form.ListInput
import se.soltador.design.components.generic.InfoBox
import se.soltador.design.components.generic.Section
import se.soltador.design.components.scaffold.Scaffold
import se.soltador.design.theme.BDTheme

@Composable
fun GiftCardAddSection(
    state: GiftCardUiState,
    onAddGiftCard: (String) -> Unit,
    onResetError: () -> Unit
) {
    // The code is kept with remember, so it survives recomposition but not this composable leaving
    // composition. The view model never sees partial input, only the text passed on a button
    // press.
    val giftCardInput = remember {
        mutableStateOf(TextFieldValue(""))
    }
    // The card type picks every label here. For the header, the type's label is resolved,
    // lowercased and inserted into the gift_card_new_add format string.
    val type = state.giftCardType
    Section(
        header = stringResource(
            id = R.string.gift_card_new_add,
            stringResource(type.getLabel()).lowercase()
        ),
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium),
        contentPadding = PaddingValues(
            start = BDTheme.spacing.medium,
            end = BDTheme.spacing.medium,
            bottom = BDTheme.spacing.large,
        ),
    ) {
        // When state.error is non-null, its description resource is shown as helper text under the
        // field. Otherwise there is no helper text.
        ListInput(
            label = stringResource(type.getInputLabel()),
            placeholder = type.getPlaceholder(),
            value = giftCardInput.value,
            helperText = state.error?.let { stringResource(id = it.description) },
            // Editing the code clears any previous error
            onValueChange = {
                onResetError.invoke()
                giftCardInput.value = it
            },
            singleLine = true,
            options =
            KeyboardOptions.Default.copy(
                capitalization = KeyboardCapitalization.Words
            ),
            modifier = Modifier.padding(start = BDTheme.spacing.medium)
        )
        // The button is disabled while the field is empty, so addGiftCard never gets an empty
        // string from here. The text is passed as typed and not trimmed, so a lone space still
        // enables it.
        ThemedSecondaryButton(
            text = stringResource(id = R.string.generic_add_card),
            onClick = { onAddGiftCard(giftCardInput.value.text) },
            modifier = Modifier.fillMaxSize(),
            enabled = giftCardInput.value.text.isNotEmpty(),
            isLoading = state.isLoading,
        )
    }
}

@Composable
internal fun GiftCardScreen(
    navigateBack: () -> Unit,
    onGiftCardAdded: (GiftCardActionResult.GiftCardAdded) -> Unit,
    viewModel: GiftCardViewModel
) {
    // This single state read feeds the app bar, the banner and the add section, so all of them
    // show the same card type.
    val state = viewModel.state.value
    Scaffold(
        insets = PaddingValues(0.dp),
        backgroundScrimBrush = { alpha ->
            SolidColor(BDTheme.colors.scrim.copy(alpha))
        },
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(BDTheme.colors.background, RectangleShape),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AppBar(
                title = stringResource(state.giftCardType.getLabel()),
                iconClickListener = navigateBack,
            )
            Spacer(modifier = Modifier.height(BDTheme.spacing.medium))
            InfoBox(
                text = stringResource(
                    R.string.gift_card_info_banner_message,
                    stringResource((state.giftCardType.getLabel())).lowercase()
                ),
                modifier = Modifier.padding(horizontal = BDTheme.spacing.medium)
            )
            Spacer(modifier = Modifier.height(BDTheme.spacing.medium))
            // Method references tie the section's callbacks straight to the view model. The
            // section itself holds no logic beyond the input text.
            GiftCardAddSection(
                onAddGiftCard = viewModel::addGiftCard,
                state = state,
                onResetError = viewModel::resetError)
        }
    }
    // The effect is keyed on Unit, so it runs once while this branch stays composed. If
    // newlyAddedGiftCard changed to another non-null value without first becoming null, the
    // callback would not fire again.
    if (state.newlyAddedGiftCard != null) {
        LaunchedEffect(Unit) {
            onGiftCardAdded(state.newlyAddedGiftCard)
        }
    }
}
