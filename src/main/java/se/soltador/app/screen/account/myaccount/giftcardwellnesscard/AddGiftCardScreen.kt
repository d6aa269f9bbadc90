/*
 * Compose screen for entering a gift or wellness card code. AddGiftCardScreen reads the view
 * model's state, puts the card type name in the header, and passes the code field, view model and
 * context to GiftCardWellnessAddContent. A LaunchedEffect keyed on the state's snackBarMessage
 * hands each new message to showAddCardResult. addCardMessage turns a message code into text for a
 * given card type.
 */
package se.soltador.app.screen.account.myaccount.giftcardwellnesscard

import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import se.soltador.app.screen.booking.checkout.giftcard.model.GiftCardType
import se.soltador.app.screen.common.util.AddCardMessageCode
import se.soltador.design.mp.components.SnackbarData
import se.soltador.design.theme.ScrollScaffold
import se.soltador.app.prod.R
import se.soltador.design.components.toolbar.AppHeaderWithNavigation
import se.soltador.design.components.toolbar.ToolbarNavigationType
import se.soltador.design.mp.components.BDHorizontalDivider

@Composable
fun AddGiftCardScreen(
    viewModel: AddGiftCardViewModel,
    navigateBack: () -> Unit,
    showSnackbar: (SnackbarData) -> Unit
) {
    val giftCardWellnessAddState = viewModel.getUiState()
    val context = LocalContext.current
    // Resolved once so the title and the success snackbar show the same type name.
    val giftCardTypeName = stringResource(
        giftCardWellnessAddState.giftCardType.nameRes()
    )
    // The title shows the card type in lower case, the snackbar gets it as is
    val hintTitle = giftCardTypeName.lowercase()
    // Runs again whenever snackBarMessage changes, including when it is cleared to null. The card
    // type name is passed as showAddCardResult's cardCode argument, so the success text is
    // formatted with that name.
    LaunchedEffect(giftCardWellnessAddState.snackBarMessage) {
        showAddCardResult(giftCardWellnessAddState, context, giftCardTypeName, showSnackbar, viewModel)
    }
    ScrollScaffold(
        topBar = {
            AddGiftCardTitleContent(
                giftCardType = hintTitle,
                navigateBack = navigateBack
            )
        }
    ) {
        // cardCode is the field's text as read at this recomposition. onSuccess is the same
        // navigateBack callback the header uses.
        GiftCardWellnessAddContent(
            uiState = giftCardWellnessAddState,
            onCodeChanged = giftCardWellnessAddState.codeField::setTextAndPlaceCursorAtEnd,
            onSuccess = navigateBack,
            viewModel = viewModel,
            context = context,
            cardCode = giftCardWellnessAddState.codeField.text.toString()
        )
    }
}

/** Back header titled with the card type, above a divider. */
@Composable
private fun AddGiftCardTitleContent(giftCardType: String, navigateBack: () -> Unit) {
    AppHeaderWithNavigation(stringResource(R.string.gift_card_add_label, giftCardType), ToolbarNavigationType.BACK, navigateBack)
    BDHorizontalDivider()
}

/**
 * Only INVALID_TYPE takes a format argument: the lower-cased name of the other kind of card. For
 * example, WELLNESS gets the UNIVERSAL name, and VALUE or UNIVERSAL get the WELLNESS name. Every
 * other code uses its message without arguments.
 */
@Composable
fun addCardMessage(code: AddCardMessageCode, type: GiftCardType): String {
    return when (code) {
        AddCardMessageCode.INVALID_TYPE -> when (type) {
            GiftCardType.VALUE, GiftCardType.UNIVERSAL -> stringResource(
                code.message,
                stringResource(GiftCardType.WELLNESS.nameRes()).lowercase()
            )
            GiftCardType.WELLNESS -> stringResource(
                code.message,
                stringResource(GiftCardType.UNIVERSAL.nameRes()).lowercase()
            )
        }
        else -> stringResource(code.message)
    }
}
