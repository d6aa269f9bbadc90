/*
 * Carries the add-card screen's immutable state. The view model replaces it with copies rather
 * than changing fields, and the entered code is a TextFieldValue holding both text and selection.
 */
package se.soltador.app.screen.account.myaccount.v2.giftcardwellnesscard

import se.soltador.app.screen.common.util.AddCardMessageCode

import androidx.compose.ui.text.input.TextFieldValue

import se.soltador.app.common.core.UiState
import se.soltador.app.screen.booking.v2.giftcard.GiftCardType
import se.soltador.design.util.LoadingState

data class GiftCardWellnessCardAddUiState(
    val giftCardType: GiftCardType,
    val code: TextFieldValue,
    val error: AddCardMessageCode?,
    val cardAdded: Boolean,
    val snackBarMessage: AddCardMessageCode?,
    override val loadingState: LoadingState,
) : UiState
