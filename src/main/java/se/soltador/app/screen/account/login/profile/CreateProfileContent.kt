/*
 * Renders the create-profile form: an intro line with the user's email highlighted, required
 * first-name and surname fields, a create-account button and back handling. All values come from
 * the passed `CreateProfileUiState`, and the button hands the view model to `SubmitProfileAction`.
 * `CreateProfileRow` is a separate single-line field whose text lives in a caller-owned
 * `MutableState`. Errors show only when the caller sets the error flag.
 */
package se.soltador.app.screen.account.login.profile

import androidx.activity.compose.BackHandler
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import se.soltador.app.prod.R
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.OutlinedButton
import se.soltador.design.icons.Icons
import se.soltador.design.mp.components.BDSpanStyle
import se.soltador.design.mp.components.BDStyledText
import se.soltador.design.mp.components.form.ListInputField
import se.soltador.design.mp.components.generic.TitleHeader
import se.soltador.design.mp.components.theme.BDTheme

/**
 * The form of the create-profile screen, placed in the scaffold's column.
 */
@Composable
internal fun ColumnScope.CreateProfileContent(
    uiState: CreateProfileUiState,
    viewModel: CreateProfileViewModel,
    onBack: () -> Unit,
) {
        // The email is used twice: as the format argument of the intro string and as the key in
        // `args`. That same text is what gets the coloured span.
        val name = uiState.email

        BDStyledText(
            text = stringResource(id = R.string.create_profile_text, name),
            args = arrayOf(
                name to BDSpanStyle.COLORED(
                    color = LocalContentColor.current,
                )
            ),
            modifier = Modifier
                .padding(bottom = BDTheme.spacing.extraLarge)
                .padding(horizontal = BDTheme.spacing.contentPadding),
            style = BDTheme.typography.body,
            color = BDTheme.colors.text,
        )

        TitleHeader(
            text = stringResource(id = R.string.edit_profile_account_info),
        )

        // Resolved once and reused as both label and placeholder.
        val firstName = stringResource(R.string.generic_first_name)
        // `takeIf { it }` turns a false `firstNameError` into null, so no subtitle is shown. When
        // true, the generic "not a correct value" message is shown with the field name filled in.
        ListInputField(
            state = uiState.firstNameField,
            label = firstName,
            subtitle = uiState.firstNameError.takeIf { it }?.let {
                stringResource(
                    id = R.string.generic_not_a_correct_value,
                    stringResource(id = R.string.generic_first_name)
                )
            },
            required = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            placeholder = firstName,
            modifier = Modifier.padding(horizontal = BDTheme.spacing.contentPadding),
        ) {
            // The icon is decorative, so a null `contentDescription` keeps screen readers from
            // announcing it.
            Icon(painter = painterResource(Icons.User.avatar), contentDescription = null)
        }

        val lastName = stringResource(R.string.generic_surname)
        // Same pattern as the first-name field. `ImeAction.Done` marks this as the last field,
        // while the first field uses `Next`.
        ListInputField(
            state = uiState.surnameField,
            label = lastName,
            subtitle = uiState.surnameError.takeIf { it }?.let {
                stringResource(
                    id = R.string.generic_not_a_correct_value,
                    stringResource(id = R.string.generic_surname)
                )
            },
            required = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            placeholder = lastName,
            modifier = Modifier.padding(horizontal = BDTheme.spacing.contentPadding),
        ) {
            Icon(painter = painterResource(Icons.User.avatar), contentDescription = null)
        }

        // The spinner follows `uiState.isLoading`. A new `SubmitProfileAction` is built from the
        // view model on each composition.
        OutlinedButton(
            text = stringResource(id = R.string.profile_create_account),
            size = ButtonSize.MEDIUM,
            modifier = Modifier
                .fillMaxWidth()
                .padding(all = BDTheme.spacing.contentPadding),
            loading = uiState.isLoading,
            onClick = SubmitProfileAction(viewModel)
        )

        // While this content is composed, system back goes to `onBack` instead of the default
        // handling.
        BackHandler(onBack = onBack)
}

/**
 * One labelled name field bound to [valueState]; the error text shows only while [showError] is
 * set and a message is given.
 */
@Composable
internal fun CreateProfileRow(
    showError: Boolean,
    imeAction: ImeAction,
    @StringRes labelTextResId: Int,
    valueState: MutableState<String>,
    modifier: Modifier?,
    keyboardActions: KeyboardActions,
    focusRequester: FocusRequester?,
    @StringRes errorMessageResId: Int?,
) {
    // A null modifier falls back to the empty `Modifier`, so callers may omit layout changes.
    Column(modifier = modifier ?: Modifier) {
        // Controlled field: it shows `valueState.value` and writes every edit back. The text is
        // therefore owned by the caller and survives recomposition.
        OutlinedTextField(
            value = valueState.value,
            onValueChange = { valueState.value = it },
            modifier = focusRequester?.let { Modifier.focusRequester(it) } ?: Modifier,
            label = { Text(stringResource(labelTextResId)) },
            isError = showError,
            keyboardOptions = KeyboardOptions(imeAction = imeAction),
            keyboardActions = keyboardActions,
            singleLine = true,
        )
        // Both conditions are needed. With `showError` set but no message, the field is only
        // marked with `isError`.
        if (showError && errorMessageResId != null) {
            Text(text = stringResource(errorMessageResId), color = BDTheme.colors.error)
        }
    }
}
