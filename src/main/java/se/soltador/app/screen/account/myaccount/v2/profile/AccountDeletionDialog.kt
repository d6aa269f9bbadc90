/*
 * Shows a modal dialog that asks the user to type the account email before the account is deleted.
 * AccountDeletionDialog reads the current state from the view model and passes it, with the
 * dismiss callback and the view model, to the content composable. The typed text lives in the
 * state's TextFieldState, and the view model reads it when the delete button calls onDeleteClick.
 * Error text and the delete button's loading flag come back through the same state.
 */
package se.soltador.app.screen.account.myaccount.v2.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import se.soltador.app.prod.R
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.PrimaryButton
import se.soltador.design.components.button.SecondaryButton
import se.soltador.design.components.input.InputField
import se.soltador.design.theme.BokaTheme

@Composable
fun AccountDeletionDialog(
    viewModel: AccountDeletionViewModel,
    onDismiss: () -> Unit
) {
    // getUiState reads a mutableStateOf value, so this composable recomposes whenever the view
    // model assigns a new state.
    val state = viewModel.getUiState()

    // The dialog uses default properties, so a back press or a tap outside it calls onDismiss.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(),
        content = {
            AccountDeletionDialogContent(state, onDismiss, viewModel)
        }
    )
}

/**
 * Title, the deletion text with the account email, the email confirmation field, and the dismiss
 * and delete buttons; only the delete button shows the loading state.
 */
@Composable
private fun AccountDeletionDialogContent(
    state: AccountDeletionUiState,
    onDismiss: () -> Unit,
    viewModel: AccountDeletionViewModel
) {
    Column(
        modifier = Modifier
            .background(BokaTheme.colors.background.surface, BokaTheme.shapes.large)
            .padding(BokaTheme.spacing.medium)
    ) {
        Text(stringResource(R.string.profile_delete_account_dialog_title), color = BokaTheme.colors.content.primary, style = BokaTheme.typography.title.medium)
        Text(stringResource(R.string.profile_delete_account_dialog_description), color = BokaTheme.colors.content.primary, style = BokaTheme.typography.body.regular)
        Text(stringResource(R.string.profile_delete_account_dialog_info), color = BokaTheme.colors.content.primary, style = BokaTheme.typography.body.regular)
        // Shows the email that the typed value must match. Until the view model finds a session
        // user, this is the state's default placeholder.
        Text(state.accountEmail, color = BokaTheme.colors.content.primary, style = BokaTheme.typography.body.strong)
        // The field is bound to the state's TextFieldState rather than to a change callback, and
        // onDeleteClick reads its text directly.
        InputField(
            label = stringResource(R.string.generic_email),
            value = state.emailField,
            modifier = Modifier.padding(top = BokaTheme.spacing.medium),
            errorText = state.emailFieldError,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email)
        )
        Row(modifier = Modifier.padding(top = BokaTheme.spacing.medium)) {
            // Dismiss only closes the dialog; it does not stop a deletion that the view model has
            // already launched.
            SecondaryButton(stringResource(R.string.profile_delete_account_dialog_dismiss_action), ButtonSize.MEDIUM, onDismiss)
            // Validation and network errors appear under the email field through emailFieldError.
            PrimaryButton(
                stringResource(R.string.profile_delete_account_dialog_destructive_action),
                ButtonSize.MEDIUM,
                viewModel::onDeleteClick,
                loading = state.isLoading
            )
        }
    }
}
