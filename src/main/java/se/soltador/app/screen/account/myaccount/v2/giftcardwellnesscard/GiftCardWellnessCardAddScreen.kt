/*
 * Shows a form for entering a gift card or wellness card code and passes it to the view model.
 * Each recomposition reads one state snapshot from the model, picks titles and texts by card type,
 * sends typed text to setCode and sends the button press to addCard. After the layout, two one-off
 * outcomes are handled: a pending snackbar message is shown once and then cleared by writing back
 * to model.uiState, and a true cardAdded flag triggers navigateBack. The screen writes to uiState
 * itself, so the model has to expose it as writable state.
 */
package se.soltador.app.screen.account.myaccount.v2.giftcardwellnesscard

import se.soltador.app.screen.common.util.AddCardMessageCode

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.v2.giftcard.GiftCardType
import se.soltador.design.components.AppBar
import se.soltador.design.components.SnackBarAction
import se.soltador.design.components.SnackBarColor
import se.soltador.design.components.SnackbarData
import se.soltador.design.components.buttons.ThemedSecondaryButton
import se.soltador.design.components.form.ListInput
import se.soltador.design.components.generic.InfoBox
import se.soltador.design.components.generic.SmallHeader
import se.soltador.design.components.scaffold.Scaffold
import se.soltador.design.components.scaffold.ScaffoldDefaults
import se.soltador.design.theme.BDTheme

@Composable
fun GiftCardWellnessCardAddScreen(
    model: GiftCardWellnessCardAddViewModel,
    navigateBack: () -> Unit,
    showSnackbar: (SnackbarData) -> Unit
) {

    // One snapshot is read here and used by the whole layout below, so every text and the error
    // come from the same state.
    val state = model.getUiState()
    // The context is kept for use inside LaunchedEffect, which runs outside composition where
    // stringResource cannot be called.
    val context = LocalContext.current

    Scaffold(
        header = {
            AppBar(
                title = stringResource(
                    when (state.giftCardType) {
                        // Only WELLNESS gets its own title, and every other type falls back to the
                        // gift card text; the info box and header below choose their texts the
                        // same way.
                        GiftCardType.WELLNESS -> R.string.add_wellness_card
                        else -> R.string.add_gift_card
                    }
                ),
                onBackEvent = navigateBack,
            )
        },
        loadingState = state.loadingState,
        background = BDTheme.colors.container,
        contentPadding = ScaffoldDefaults.ZeroPadding,
        headerBrush = { alpha ->
            SolidColor(BDTheme.colors.headerBackground.copy(alpha = alpha))
        },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        color = BDTheme.colors.container,
                        shape = RectangleShape
                    )
                    .padding(
                        bottom = BDTheme.spacing.large
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                InfoBox(
                    text = stringResource(
                        when (state.giftCardType) {
                            GiftCardType.WELLNESS -> R.string.wellness_card_add_info
                            else -> R.string.gift_card_add_info
                        }
                    ),
                    modifier = Modifier.padding(
                        horizontal = BDTheme.spacing.medium,
                        vertical = BDTheme.spacing.medium
                    )
                )

                SmallHeader(
                    text = stringResource(
                        when (state.giftCardType) {
                            GiftCardType.WELLNESS -> R.string.add_new_wellness_card
                            else -> R.string.add_new_gift_card
                        }
                    )
                )

                ListInput(
                    modifier = Modifier
                        .padding(
                            start = BDTheme.spacing.large,
                            end = BDTheme.spacing.large,
                            bottom = BDTheme.spacing.small
                        ),
                    placeholder = when {
                        // The wellness type uses its own placeholder value as it stands, while all
                        // other types share one generic placeholder resource.
                        state.giftCardType == GiftCardType.WELLNESS -> state.giftCardType.placeholder
                        else -> stringResource(R.string.gift_card_wellness_card_generic_placeholder)
                    },
                    label = stringResource(state.giftCardType.label),
                    value = state.code,
                    error = state.error?.let {
                        // The INVALID_TYPE message takes a format argument that names the other
                        // kind of card, for example the wellness label when the screen is set to
                        // UNIVERSAL or VALUE. It is lowercased so it reads naturally inside the
                        // sentence.
                        if (it == AddCardMessageCode.INVALID_TYPE) {
                            stringResource(
                                it.message, when (state.giftCardType) {
                                    // This when has no else branch, so as an expression it must
                                    // cover every GiftCardType, and a new type has to be added
                                    // here.
                                    GiftCardType.UNIVERSAL,
                                    GiftCardType.VALUE -> stringResource(GiftCardType.WELLNESS.label).lowercase()
                                    GiftCardType.WELLNESS -> stringResource(GiftCardType.UNIVERSAL.label).lowercase()
                                }
                            )
                        } else {
                            // Every other error code uses its message resource without arguments.
                            stringResource(it.message)

                        }
                    },
                    onType = model::setCode,
                    showCloseButton = true,
                    inputIsValid = true,
                    keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences)
                )

                // The button stays disabled until the state reports a valid form.
                ThemedSecondaryButton(
                    text = stringResource(R.string.generic_add_card),
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = BDTheme.spacing.medium),
                    enabled = state.isFormValid(),
                    onClick = model::addCard
                )
            }
        }
    )

    // The effect is keyed on the message, so it starts once for each new value. Setting the
    // message back to null removes it, which lets the same code show again later.
    state.snackBarMessage?.let { message ->
        LaunchedEffect(message) {
            when (message) {
                AddCardMessageCode.SUCCESS -> {

                    // The success text is formatted with the current card type's label, so one
                    // resource serves both gift cards and wellness cards.
                    val snackBarText = context.getString(
                        message.message,
                        context.getString(state.giftCardType.label)
                    )

                    // Only the success snackbar gets a close action coloured success green.
                    showSnackbar(
                        SnackbarData(
                            text = snackBarText,
                            action = SnackBarAction(
                                actionText = context.getString(R.string.close),
                                textColor = SnackBarColor.SUCCESS_GREEN,
                                true,
                                {}
                            )
                        )
                    )

                    // The current state is copied rather than the captured snapshot, so fields
                    // changed since this composition are kept and only the message is cleared.
                    model.uiState.value = model.getUiState().copy(
                        snackBarMessage = null
                    )

                }

                else -> {
                    // Other codes show a plain snackbar with no action.
                    showSnackbar(
                        SnackbarData(
                            text = context.getString(message.message)
                        )
                    )
                    model.uiState.value = model.getUiState().copy(
                        snackBarMessage = null
                    )
                }

            }
        }
    }

    if (state.cardAdded) {
        // Keyed on Unit, this runs navigateBack once for as long as cardAdded stays true. Nothing
        // here resets the flag.
        LaunchedEffect(Unit) {
            navigateBack()
        }
    }
}
