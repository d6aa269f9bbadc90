/*
 * Renders a profile-creation form whose inputs read from the view model's state and write back by
 * replacing that state with an edited copy. Editing a field clears that field's error flag. The
 * create button trims the text values and validates them with the date of birth. It then either
 * sets loading and launches saveProfile in the view model's scope, or records per-field error
 * flags. Two state flags drive the rest of the screen: a general-error flag shows a dismissable
 * dialog, and a created-profile flag triggers navigation to profile editing.
 */
package se.soltador.app.screen.account.login.v2.profile

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.soltador.app.extensions.containsInvalidSequence
import se.soltador.app.extensions.isValidPhoneNumber
import se.soltador.app.extensions.lettersRegex
import se.soltador.app.prod.R
import se.soltador.app.utils.FormatUtils
import se.soltador.design.components.BDDialog
import se.soltador.design.components.BDDialogBackButtonEnum
import se.soltador.design.components.BDDialogButton
import se.soltador.design.components.BDDialogFooterData
import se.soltador.design.mp.components.BDSpanStyle
import se.soltador.design.mp.components.BDStyledText
import se.soltador.design.components.buttons.ThemedSecondaryButton
import se.soltador.design.components.form.ListInput
import se.soltador.design.components.generic.SubHeader
import se.soltador.design.components.scaffold.ScaffoldDefaults
import se.soltador.design.components.scaffold.HeaderScaffold
import se.soltador.design.theme.BDTheme
import se.soltador.design.mp.components.util.LoadingState

@Composable
fun CreateProfileScreen(
    viewModel: CreateProfileViewModel,
    navigateToEditProfile: () -> Unit,
    navigateBack: () -> Unit
) {
    // This snapshot is used only for rendering. The callbacks below read viewModel.state again, so
    // each copy builds on the latest value rather than on this captured one.
    val state = viewModel.state
    HeaderScaffold(
        header = { BDStyledText(text = stringResource(id = R.string.create_profile_title), args = emptyArray()) },
        backgroundColor = Color.White,
        contentPadding = ScaffoldDefaults.ContentPadding,
    ) {
        // The email is passed both as the format argument of the string and as an args pair with a
        // colored span style, which ties that substring to its highlight color.
        BDStyledText(
            text = stringResource(id = R.string.create_profile_text, state.email),
            args = arrayOf(
                state.email to BDSpanStyle.COLORED(LocalContentColor.current)
            ),
            modifier = Modifier
                .padding(bottom = BDTheme.spacing.large)
                .padding(horizontal = BDTheme.spacing.medium),
            style = BDTheme.typography.body,
            color = BDTheme.colors.textSecondary
        )
        SubHeader(text = stringResource(id = R.string.edit_profile_personal_info))
        val firstNameInputTag = stringResource(id = R.string.generic_first_name)
        // The localized label serves as placeholder, label and the argument of the error helper
        // text, so all three stay consistent.
        ListInput(
            placeholder = firstNameInputTag,
            value = state.firstName,
            onValueChange = { value ->
                viewModel.state = viewModel.state.copy(firstName = value, firstNameError = false)
            },
            modifier = Modifier.padding(horizontal = BDTheme.spacing.medium),
            label = firstNameInputTag,
            helperText = if (state.firstNameError) {
                // Shown only while firstNameError is set. Typing clears the flag through
                // onValueChange, so the message disappears on the first edit after a failed
                // submit.
                stringResource(
                    id = R.string.generic_not_a_correct_value,
                    firstNameInputTag
                )
            } else null,
            enabled = true,
            options = KeyboardOptions(
                imeAction = ImeAction.Next
            ),
            trailingIcon = {
                Icon(painter = painterResource(id = R.drawable.ic_account), contentDescription = null)
            }
        )
        val surnameInputTag = stringResource(id = R.string.generic_surname)
        ListInput(
            placeholder = surnameInputTag,
            value = state.surname,
            onValueChange = { value ->
                viewModel.state = viewModel.state.copy(surname = value, surnameError = false)
            },
            modifier = Modifier.padding(horizontal = BDTheme.spacing.medium),
            label = surnameInputTag,
            helperText = if (state.surnameError) {
                stringResource(
                    id = R.string.generic_not_a_correct_value,
                    surnameInputTag
                )
            } else null,
            enabled = true,
            options = KeyboardOptions(
                imeAction = ImeAction.Done
            ),
            trailingIcon = {
                Icon(painter = painterResource(id = R.drawable.ic_account), contentDescription = null)
            }
        )
        // Choosing a gender only stores the new value; no validation or error flag is involved.
        GenderDropDown(
            state.genderResList,
            state.gender
        ) { gender ->
            viewModel.state = viewModel.state.copy(gender = gender)
        }
        // Picking a date clears its error and refreshes the displayed label through
        // FormatUtils.formatIsoDate, so the millis value and the label stay in step.
        DateOfBirthPicker(
            state.dateOfBirthMillis,
            state.dateOfBirthError,
            state.dateOfBirthLabel
        ) { dateOfBirth ->
            viewModel.state = viewModel.state.copy(
                dateOfBirthMillis = dateOfBirth,
                dateOfBirthError = false,
                dateOfBirthLabel = FormatUtils.formatIsoDate(dateOfBirth)
            )
        }
        // The isLoading guard inside onClick ignores taps while a save is running, so the profile
        // is not submitted twice.
        ThemedSecondaryButton(
            text = stringResource(id = R.string.profile_create_account),
            onClick = {
                if (!viewModel.state.isLoading) {
                    // Clean up the values
                    var firstName = viewModel.state.firstName.text.trim()
                    var surname = viewModel.state.surname.text.trim()
                    // Trimming first means a whitespace-only number becomes blank, and blank is
                    // accepted below as an omitted number.
                    var mobileNumber = viewModel.state.mobileNumber.text.trim()
                    // Validation
                    val firstNameValid =
                        firstName.contains(lettersRegex) && !firstName.containsInvalidSequence()
                    // A name passes only if it has at least one lettersRegex match and no invalid
                    // sequence. For example, "   " trims to "" and fails.
                    val surnameValid =
                        surname.contains(lettersRegex) && !surname.containsInvalidSequence()
                    val mobileNumberValid =
                        mobileNumber.isBlank() || mobileNumber.isValidPhoneNumber()
                    val dateOfBirthMillis = viewModel.state.dateOfBirthMillis
                    // A missing date is allowed. A date later than the current clock time is
                    // rejected, so a birth date of tomorrow sets dateOfBirthError.
                    val dateOfBirthValid =
                        dateOfBirthMillis == null || dateOfBirthMillis <= System.currentTimeMillis()
                    // All four checks must pass before anything is saved. Otherwise each failing
                    // field gets its own flag in the else branch.
                    if (firstNameValid && surnameValid && mobileNumberValid && dateOfBirthValid) {
                        // Loading is set before the coroutine starts, so the button shows progress
                        // and the guard above blocks further taps at once.
                        viewModel.state =
                            viewModel.state.copy(loadingState = LoadingState.LOADING)
                        // Save the profile asynchronously
                        viewModel.viewModelScope.launch {
                            // Receives the trimmed strings, not the raw field values held in
                            // state.
                            viewModel.saveProfile(
                                firstName,
                                surname,
                                mobileNumber
                            )
                        }
                    } else {
                        // Each error flag is set to the inverse of its check, so fields that now
                        // pass lose stale errors. hasGeneralError is also reset, so the dialog
                        // does not appear together with the field errors.
                        viewModel.state = viewModel.state.copy(
                            loadingState = LoadingState.NONE,
                            firstNameError = !firstNameValid,
                            surnameError = !surnameValid,
                            mobileNumberError = !mobileNumberValid,
                            hasGeneralError = false,
                            dateOfBirthError = !dateOfBirthValid
                        )
                    }
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(BDTheme.spacing.medium),
            isLoading = state.isLoading
        )
        // Back presses while this screen is shown go to navigateBack.
        BackHandler(onBack = navigateBack)
    }

    // Both the OK button and dismissal clear the flag, which removes the dialog on the next
    // recomposition.
    if (state.hasGeneralError) {
        BDDialog(
            title = stringResource(id = R.string.oops),
            text = stringResource(id = R.string.generic_error_message),
            footer = BDDialogFooterData(
                rightButton = BDDialogButton(
                    text = stringResource(id = R.string.ok),
                    onClick = {
                        viewModel.state = viewModel.state.copy(hasGeneralError = false)
                    }
                )
            ),
            backButton = BDDialogBackButtonEnum.CLOSE,
            onDismissClicked = {
                viewModel.state = viewModel.state.copy(hasGeneralError = false)
            }
        )
    }

    if (state.hasCreatedProfile) {
        // Keyed on Unit, so navigation runs once when the flag turns true. Later recompositions
        // that keep the flag set do not navigate again.
        LaunchedEffect(Unit) {
            navigateToEditProfile()
        }
    }

}
