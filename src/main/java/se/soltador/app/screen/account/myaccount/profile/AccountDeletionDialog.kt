/*
 * Shows a modal that asks the user to confirm account deletion by typing their account email. It
 * reads the view model's current state on each composition and shows the stored account email. The
 * input field is bound to the state's text holder. The delete action is passed to the view model,
 * and both dismiss paths go to the caller.
 */
package se.soltador.app.screen.account.myaccount.profile

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import se.soltador.app.prod.R
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.PrimaryButton
import se.soltador.design.components.button.SecondaryButton
import se.soltador.design.components.input.InputField
import se.soltador.design.components.modal.ModalDialog
import se.soltador.design.theme.BokaTheme

/**
 * The dialog has no close logic of its own beyond onDismiss, which the caller supplies, so what
 * happens after a successful deletion is decided outside this function.
 */
@Composable
fun AccountDeletionDialog(viewModel: AccountDeletionViewModel, onDismiss: () -> Unit) {
    // uiState reads a Compose MutableState, so this read makes the dialog recompose whenever the
    // view model replaces the state.
    val state = viewModel.uiState
    // The input field receives the state's TextFieldState object itself, so typing edits it
    // directly and the view model only reads its text when delete is pressed; the dismiss button
    // and closing the modal both call onDismiss.
    ModalDialog(
        title = stringResource(
            id = R.string.profile_delete_account_dialog_title
        ),
        onDismiss = onDismiss,
        actions = {
            SecondaryButton(stringResource(R.string.profile_delete_account_dialog_dismiss_action), ButtonSize.MEDIUM, onDismiss)
            // Only the delete button shows the loading state.
            PrimaryButton(
                stringResource(R.string.profile_delete_account_dialog_destructive_action),
                ButtonSize.MEDIUM,
                viewModel::onDeleteClick,
                loading = state.isLoading
            )
        },
        content = {
            Text(stringResource(R.string.profile_delete_account_dialog_description), color = BokaTheme.colors.content.primary, style = BokaTheme.typography.body.regular)
            Text(stringResource(R.string.profile_delete_account_dialog_info), color = BokaTheme.colors.content.primary, style = BokaTheme.typography.body.regular)
            // The account email appears in the strong style between the description and the field.
            Text(state.accountEmail, color = BokaTheme.colors.content.primary, style = BokaTheme.typography.body.strong)
            InputField(
                label = stringResource(R.string.generic_email),
                value = state.emailField,
                modifier = Modifier.padding(top = BokaTheme.spacing.medium),
                errorText = state.emailFieldError,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email)
            )
        }
    )
}
