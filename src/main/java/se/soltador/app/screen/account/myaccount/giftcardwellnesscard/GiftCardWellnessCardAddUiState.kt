/*
 * Holds the state of the add-card-by-code screen: the code being typed, errors for the field and
 * the whole form, a success flag, a snackbar message and the loading state.
 */
package se.soltador.app.screen.account.myaccount.giftcardwellnesscard

import androidx.compose.foundation.text.input.TextFieldState
import se.soltador.app.common.core.UiState
import se.soltador.app.screen.booking.checkout.giftcard.model.GiftCardType
import se.soltador.app.screen.common.util.AddCardMessageCode
import se.soltador.design.mp.components.util.LoadingState

data class GiftCardWellnessCardAddUiState(
  val giftCardType: GiftCardType,
  val codeField: TextFieldState,
  val fieldError: AddCardMessageCode?,
  val generalError: AddCardMessageCode?,
  val cardAdded: Boolean,
  val snackBarMessage: AddCardMessageCode?,
  override val loadingState: LoadingState,
) : UiState
