/*
 * Turns a pending add-card message into a snackbar, then clears it from the view model's state.
 * SUCCESS shows a green message formatted with cardCode, plus a close action. Any other code shows
 * its plain message.
 */
package se.soltador.app.screen.account.myaccount.giftcardwellnesscard

import android.content.Context
import se.soltador.app.prod.R
import se.soltador.app.screen.common.util.AddCardMessageCode
import se.soltador.design.mp.components.SnackBarAction
import se.soltador.design.mp.components.SnackBarColor
import se.soltador.design.mp.components.SnackbarData

internal suspend fun showAddCardResult(
    state: GiftCardWellnessCardAddUiState,
    context: Context,
    cardCode: String,
    showSnackbar: (SnackbarData) -> Unit,
    viewModel: AddGiftCardViewModel
) {
    // When the message is null, nothing is shown and the state is left unchanged.
    state.snackBarMessage?.let {
        if (it == AddCardMessageCode.SUCCESS) {
            showSnackbar(
                SnackbarData(
                    text = context.getString(
                        it.message,
                        cardCode
                    ),
                    action = SnackBarAction(
                        actionText = context.getString(R.string.close),
                        color = SnackBarColor.SUCCESS_GREEN,
                        true
                    ) {}
                )
            )
            // The message has been shown, so clear it
            viewModel.uiState.value = viewModel.uiState.value.copy(
                snackBarMessage = null
            )
        } else {
            // Messages other than SUCCESS take no format argument and have no action.
            showSnackbar(
                SnackbarData(
                    text = context.getString(it.message)
                )
            )
            // Both branches reset the message to null, so the next code registers as a change.
            viewModel.uiState.value = viewModel.uiState.value.copy(
                snackBarMessage = null
            )
        }
    }
}
