/*
 * Compose UI for completing a profile: a scrolling column holds the form fields and the Save and
 * Later buttons, and everything reads EditProfileViewModel.state and writes back by replacing it
 * with a modified copy. Saving goes through viewModel.submitProfile, and the result comes back as
 * the state flags successfulSave, hasError and errorToScrollTo. Effects react to each flag by
 * showing a snackbar, navigating back or scrolling, then clear the flag so a later change can
 * trigger them again. Scroll position and recorded field offsets are shared through a saveable
 * EditProfileScaffoldState.
 */
package se.soltador.app.screen.account.myaccount.edit

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import se.soltador.app.prod.R
import se.soltador.app.screen.account.login.profile.DateOfBirthPicker
import se.soltador.app.screen.account.login.profile.GenderDropDown
import se.soltador.app.utils.FormatUtils
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.ColoredButton
import se.soltador.design.components.button.OutlinedButton
import se.soltador.design.mp.components.SnackBarAction
import se.soltador.design.mp.components.SnackBarColor
import se.soltador.design.mp.components.SnackbarData
import se.soltador.design.mp.components.form.ListInputField
import se.soltador.design.mp.components.generic.TitleHeader
import se.soltador.design.mp.components.scaffold.Scaffold
import se.soltador.design.mp.components.scaffold.ScaffoldDefaults
import se.soltador.design.mp.components.theme.BDTheme

@Composable
fun CompleteProfileScreen(
    navigateBack: () -> Unit,
    showSnackbar: (SnackbarData) -> Unit,
    viewModel: EditProfileViewModel
) {
    val uiState = viewModel.state
    val successfulSave = uiState.successfulSave
    // The Context is captured during composition because the effects below build snackbar text in
    // coroutines, where stringResource cannot be called.
    val context = LocalContext.current
    // Restored through EditProfileScaffoldState.saver, so the scroll state and field positions
    // come back after the screen is recreated instead of starting fresh.
    val scaffoldState = rememberSaveable(
        saver = EditProfileScaffoldState.saver
    ) {
        EditProfileScaffoldState()
    }

    // The Scaffold gets no scroll state; the inner Column scrolls with scaffoldState.scrollState
    // so the error effect below can animate that same state.
    Scaffold(
        header = { },
        containerColor = Color.Transparent,
        contentPadding = ScaffoldDefaults.defaultPadding,
        scrollState = null
    ) {
        Column(
            modifier = Modifier.verticalScroll(scaffoldState.scrollState)
        ) {
            CompleteForm(
                state = uiState,
                model = viewModel,
                modifier = Modifier
            )
            // Save is always enabled here, and Later only navigates back without submitting.
            CompleteProfileButtons(
                isEnabled = true,
                onSaveClick = viewModel::submitProfile,
                onLaterClick = navigateBack
            )
        }
    }

    // System back does the same as Later: it leaves without saving.
    BackHandler(onBack = navigateBack)

    // Keyed on the error field, so it runs only when errorToScrollTo changes to a new value.
    LaunchedEffect(uiState.errorToScrollTo) {
        val errorToScrollTo = uiState.errorToScrollTo

        if (errorToScrollTo != null) {
            val targetY = scaffoldState.fieldPositions[errorToScrollTo]

            // If no offset has been recorded for that field, nothing scrolls and the flag stays
            // set; because the key has not changed, the effect will not retry until
            // errorToScrollTo changes.
            if (targetY != null) {
                scaffoldState.scrollState.animateScrollTo(targetY, tween(600))
                // The flag is cleared only after the 600 ms scroll finishes, so the next
                // validation error, even for the same field, changes the key and scrolls again.
                viewModel.state = viewModel.state.copy(
                    errorToScrollTo = null
                )
            }
        }
    }

    // The success snackbar is shown before navigating back, so it is already queued through the
    // caller's showSnackbar when this screen leaves.
    LaunchedEffect(successfulSave) {
        if (successfulSave) {
            showSnackbar(
                SnackbarData(
                    text = context.getString(R.string.profile_saved_text),
                    action = SnackBarAction(
                        actionText = context.getString(R.string.ok),
                        color = SnackBarColor.SUCCESS_GREEN,
                        newLine = false,
                        action = { }
                    )
                )
            )
            navigateBack()

            // Without this reset the flag would stay true, and a later successful save would not
            // change the key or show the snackbar again.
            viewModel.state = viewModel.state.copy(
                successfulSave = false
            )
        }
    }

    // The LaunchedEffect(Unit) inside this branch runs once each time hasError turns true. When
    // the flag goes false the branch leaves composition, so the next failure shows the snackbar
    // again.
    if (uiState.hasError) {
        LaunchedEffect(Unit) {
            showSnackbar(
                SnackbarData(
                    text = context.getString(R.string.profile_saved_error_text),
                    action = SnackBarAction(
                        actionText = context.getString(R.string.try_again),
                        color = SnackBarColor.DANGER_RED,
                        newLine = false,
                        action = {
                            viewModel.state = viewModel.state.copy(hasError = false)
                            viewModel.submitProfile()
                        })
                )
            )
        }
    }
}

@Composable
fun CompleteForm(
    state: EditProfileUiState,
    model: EditProfileViewModel,
    modifier: Modifier
) {
    Column(
        modifier = modifier.padding(bottom = BDTheme.spacing.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Text(
            text = stringResource(R.string.complete_profile_text),
            modifier = Modifier
                .padding(bottom = BDTheme.spacing.large)
                .padding(horizontal = BDTheme.spacing.medium),
            color = BDTheme.colors.text,
            style = BDTheme.typography.body,
        )

        // Only an invalid number produces text, for example the not-a-correct-value message filled
        // with the mobile number label; null shows no supporting text.
        val errorText = if (state.mobileNumberError) {
            stringResource(
                R.string.generic_not_a_correct_value,
                stringResource(R.string.generic_mobile_number)
            )
        } else null
        PhoneNumberField(
            state = state.mobileNumberField,
            errorText = errorText,
            onDone = {
                model.submitProfile()
            },
            modifier = Modifier
        )
        DateOfBirthPicker(
            state.dateOfBirthMillis,
            state.dateOfBirthError,
            state.dateOfBirthLabel
        ) { newDateMillis ->
            model.state = model.state.copy(
                dateOfBirthError = false,
                dateOfBirthMillis = newDateMillis,
                dateOfBirthLabel = FormatUtils.formatIsoDate(newDateMillis)
            )
        }
        GenderDropDown(
            genderList = state.genderResList,
            gender = state.gender,
            onGenderChanged = {
                model.state = model.state.copy(
                    gender = it
                )
            }
        )

    }
}

@Composable
fun PhoneNumberField(
    state: TextFieldState,
    onDone: () -> Unit,
    modifier: Modifier,
    errorText: String?
) {
    // The controller can be null, and the safe call then skips hiding the keyboard while still
    // calling onDone.
    val keyboardController = LocalSoftwareKeyboardController.current
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TitleHeader(stringResource(R.string.generic_phone))
        ListInputField(
            placeholder = stringResource(R.string.generic_placeholder_phone_number),
            state = state,
            modifier = Modifier.padding(horizontal = BDTheme.spacing.medium),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Phone,
                imeAction = ImeAction.Done
            ),
            label = stringResource(R.string.generic_mobile_number),
            enabled = true,
            singleLine = false,
            onImeAction = {
                keyboardController?.hide()
                onDone.invoke()
            },
            supportingText = errorText,
            trailing = {
            }
        )
    }
}

/**
 * Save uses the outlined style and follows isEnabled, while Later uses the colored style and is
 * always enabled.
 */
@Composable
fun CompleteProfileButtons(
    isEnabled: Boolean,
    onSaveClick: () -> Unit,
    onLaterClick: () -> Unit
) {
    // Padding for the navigation bars is applied after the background, so the background also
    // fills the area behind the system navigation bar.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(BDTheme.colors.background)
            .padding(BDTheme.spacing.medium)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.small),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        OutlinedButton(
            stringResource(R.string.generic_save),
            size = ButtonSize.MEDIUM,
            onClick = onSaveClick,
            modifier = Modifier
                .fillMaxWidth(),
            enabled = isEnabled
        )
        ColoredButton(
            stringResource(R.string.complete_profile_button_later),
            size = ButtonSize.MEDIUM,
            onClick = onLaterClick,
            modifier = Modifier
                .fillMaxWidth()
        )
    }
}
