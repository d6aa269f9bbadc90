/*
 * Shows a form where the user completes their profile: name, date of birth and gender, with save
 * and cancel buttons below, all in one scrolling column. CompleteProfileScreen reads
 * EditProfileUiState from EditProfileViewModel and passes field values, error flags and view-model
 * callbacks down to CompleteForm, ProfileInput and CompleteButtons. One-shot requests in the state
 * (scrollEvent and savedSuccessfully) are handled by LaunchedEffect blocks, which then write a
 * copy with the field reset through setUiState so the same request can fire again later. The
 * scroll position and recorded field offsets live in an EditProfileScaffoldState that is restored
 * through its Saver.
 */
package se.soltador.app.screen.account.myaccount.v2.edit

import se.soltador.app.screen.account.myaccount.edit.EditProfileScaffoldState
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
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

import se.soltador.app.R
import se.soltador.app.screen.account.login.v2.profile.DateOfBirthPicker
import se.soltador.app.screen.account.login.v2.profile.GenderDropDown
import se.soltador.design.mp.components.SnackBarAction
import se.soltador.design.mp.components.SnackBarColor
import se.soltador.design.mp.components.SnackbarData
import se.soltador.design.mp.components.buttons.mediumSecondaryButton
import se.soltador.design.mp.components.buttons.mediumPrimaryButton
import se.soltador.design.mp.components.form.ListInput2
import se.soltador.design.mp.components.generic.Header
import se.soltador.design.mp.components.scaffold.Scaffold
import se.soltador.design.mp.components.scaffold.ScaffoldDefaults
import se.soltador.design.mp.components.theme.BDTheme

@Composable
fun CompleteProfileScreen(
    navigateBack: () -> Unit,
    showSnackbar: (SnackbarData) -> Unit,
    viewModel: EditProfileViewModel
) {

    val uiState = viewModel.getUiState()

    val savedSuccessfully = uiState.savedSuccessfully


    val context = LocalContext.current

    // Restored through EditProfileScaffoldState.Saver, so whatever that saver keeps survives
    // recreation; its scrollState and fieldPositions are shared by the column below and the scroll
    // effect.
    val scaffoldState = rememberSaveable(saver = EditProfileScaffoldState.Saver) {
        EditProfileScaffoldState()
    }

    Scaffold(
        header = { Text("Här är du med") },
        containerColor = Color.Transparent,
        contentPadding = ScaffoldDefaults.defaultPadding
    ) {
        // The column must use scaffoldState.scrollState, or animateScrollTo in the scroll effect
        // would move nothing on screen.
        Column(modifier = Modifier.verticalScroll(scaffoldState.scrollState)) {
            CompleteForm(uiState = uiState, model = viewModel, modifier = Modifier)
            // Save is enabled only while uiState.buttonState is true, and it calls editProfile
            // directly; the name field's Done key triggers the same call.
            CompleteButtons(
                enabled = uiState.buttonState,
                onSave = viewModel::editProfile,
                onCancel = navigateBack
            )
        }
    }

    // System back does the same as the cancel button.
    BackHandler(onBack = navigateBack)

    // Keyed on scrollEvent, so this relaunches only when the requested field changes.
    LaunchedEffect(uiState.scrollEvent) {
        val field = uiState.scrollEvent ?: return@LaunchedEffect
        // If no offset was recorded for the field, the event is still cleared; otherwise the key
        // would stay on that field and a later request for it would not relaunch the effect.
        val offset = scaffoldState.fieldPositions[field] ?: run {
            viewModel.setUiState(viewModel.getUiState().copy(scrollEvent = null))
            return@LaunchedEffect
        }

        // animateScrollTo suspends for the 600 ms tween; if the effect is cancelled during the
        // animation, the clear below is not reached.
        scaffoldState.scrollState.animateScrollTo(
            value = offset,
            animationSpec = tween(600)
        )

        viewModel.setUiState(viewModel.getUiState().copy(scrollEvent = null))
    }

    // Keyed on savedSuccessfully; the first run, with false, returns at once.
    LaunchedEffect(savedSuccessfully) {
        if (!savedSuccessfully) {
            return@LaunchedEffect
        }

        // The dismiss action's callback is empty, so the snackbar only offers a way to close it.
        showSnackbar(
            SnackbarData(
                context.getString(R.string.profile_update_screen_saved_successfully),
                SnackBarAction(
                    context.getString(R.string.general_label_button_dismiss),
                    SnackBarColor.SUCCESS_GREEN,
                    false
                ) {
                }
            )
        )

        // navigateBack and setUiState are plain calls with no suspension between them, so the flag
        // is still reset after navigating away.
        navigateBack()

        // Resetting to false lets a later successful save change the key back to true and show the
        // snackbar again.
        viewModel.setUiState(viewModel.getUiState().copy(savedSuccessfully = false))
    }

    // If the profile can't be edited, show an error with a retry action
    if (uiState.failedToStart) {
        // Keyed on Unit, so it runs once while failedToStart stays true; it only runs again after
        // failedToStart turns false and then true again.
        LaunchedEffect(key1 = Unit) {
            showSnackbar(
                SnackbarData(
                    context.getString(R.string.profile_update_screen_failed_to_edit),
                    SnackBarAction(
                        context.getString(R.string.search_fab_label_try_again),
                        SnackBarColor.DANGER_RED,
                        false,
                        viewModel::tryAgain
                    )
                )
            )
        }
    }
}


/**
 * Lays out the heading and the three profile fields, showing errors from the state's invalid flags
 * and sending changes to the view model.
 */
@Composable
fun CompleteForm(
    uiState: EditProfileUiState,
    model: EditProfileViewModel,
    modifier: Modifier
) {
    Column(
        modifier = modifier.padding(bottom = BDTheme.spacing.medium)
    ) {
        Text(
            modifier = Modifier
                .padding(bottom = BDTheme.spacing.large)
                .padding(horizontal = BDTheme.spacing.medium),
            text = stringResource(R.string.onboarding_screen_text_personal_details),
            style = BDTheme.typography.heading,
            color = BDTheme.colors.textPrimary
        )
        // The blank-name message is built on every composition, but takeIf passes it on only while
        // nameInvalid is true; otherwise errorMessage is null.
        ProfileInput(
            modifier = Modifier,
            state = uiState.name,
            errorMessage = stringResource(
                R.string.errors_form_may_not_be_blank_short,
                stringResource(R.string.account_textfield_label_name)
            ).takeIf { uiState.nameInvalid },
            onClick = model::editProfile
        )

        DateOfBirthPicker(
            dob = uiState.dateOfBirth,
            invalid = uiState.dateOfBirthInvalid,
            errorMessage = uiState.dateOfBirthError,
            selectDate = model::onDateOfBirthSelected
        )

        GenderDropDown(
            uiState.genders,
            uiState.selectedGender,
            model::onGenderChanged
        )
    }
}

/**
 * A single-line name input under a header; pressing Done hides the keyboard and then calls
 * onClick.
 */
@Composable
fun ProfileInput(
    state: TextFieldState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    errorMessage: String?
) {
    // The keyboard controller can be null, so hiding is skipped safely through the null-safe call.
    val controller = LocalSoftwareKeyboardController.current
    Column {
        Header(stringResource(2131886810))
        ListInput2(
            labelText = stringResource(R.string.account_textfield_label_name),
            contentDescription = stringResource(R.string.accessibility_content_desc__name_input),
            state = state,
            errorMessage = errorMessage,
            optional = false,
            singleLine = true,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            onImeAction = remember(controller) {
                {
                    controller?.hide()
                    onClick()
                }
            },
            modifier = Modifier
                .padding(horizontal = BDTheme.spacing.medium)
        )
    }
}

/**
 * Stacks a full-width primary save button above a secondary cancel button, spaced by the small
 * spacing token.
 */
@Composable
fun CompleteButtons(
    enabled: Boolean,
    onSave: () -> Unit,
    onCancel: () -> Unit
) {
    // Background comes before padding, so it fills the padded area; navigationBarsPadding then
    // keeps the buttons clear of the system navigation bar.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = BDTheme.colors.backgroundPrimary, shape = RectangleShape)
            .padding(BDTheme.spacing.medium)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.small),
    ) {
        mediumPrimaryButton(
            buttonName = stringResource(R.string.onboarding_screen_button_label),
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            onClick = onSave
        )

        mediumSecondaryButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = onCancel,
            buttonName = stringResource(R.string.general_label_button_cancel)
        )
    }
}
