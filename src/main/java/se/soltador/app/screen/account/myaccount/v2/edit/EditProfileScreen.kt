/*
 * Builds the profile-editing screen with Jetpack Compose and picks one of three forms from the
 * view model's mode: a full form with email, personal details, address and phone; a lite form with
 * names and phone only; and a completion form with address and phone plus a "later" button. Field
 * values and error flags are read from EditProfileUiState, and each edit goes straight to a view
 * model setter, so these composables hold no field text of their own. A shared
 * EditProfileScaffoldState carries the scroll state and the measured Y positions of the two name
 * inputs. The name inputs write those positions when placed, and an effect reads them to scroll to
 * an invalid name. Saving runs through viewModel.editProfile, and effects then react to the
 * isSaved and error flags with a snackbar and, on success, navigation back.
 */
package se.soltador.app.screen.account.myaccount.v2.edit

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import se.soltador.app.common.model.Gender
import se.soltador.app.prod.R
import se.soltador.app.screen.account.login.v2.profile.DateOfBirthPicker
import se.soltador.app.screen.account.login.v2.profile.GenderDropDown
import se.soltador.design.components.CreateAccountAppBar
import se.soltador.design.components.DefaultAppBar
import se.soltador.design.components.SnackbarData
import se.soltador.design.components.buttons.Button
import se.soltador.design.components.buttons.GhostButton
import se.soltador.design.components.form.ListInput
import se.soltador.design.components.generic.Header
import se.soltador.design.components.scaffold.BdScaffold
import se.soltador.design.components.scaffold.ScaffoldDefaults
import se.soltador.design.theme.BDTheme
import se.soltador.design.util.gradientBrush

/**
 * Draws a header and three inputs. The caller's modifier is reused for each input with horizontal
 * padding added, so anything passed in applies to all three. Each error string is shown under its
 * field, and null shows none.
 */
@Composable
internal fun AddressFields(
    address: TextFieldValue,
    zipCode: TextFieldValue,
    city: TextFieldValue,
    updateAddress: (TextFieldValue) -> Unit,
    updateZipCode: (TextFieldValue) -> Unit,
    updateCity: (TextFieldValue) -> Unit,
    modifier: Modifier,
    addressError: String?,
    zipCodeError: String?,
    cityError: String?,
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Header(
            label = stringResource(id = R.string.edit_profile_invoice_address),
        )

        ListInput(
            label = stringResource(id = R.string.generic_address),
            placeHolder = stringResource(id = R.string.generic_address),
            error = addressError,
            isCompleted = true,
            value = address,
            onValueChanged = updateAddress,
            modifier = modifier.padding(horizontal = BDTheme.spacing.screenPadding),
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
            trailingIcon = {},
        )

        // The zip code gets a numeric keyboard and SeZipCodeVisualTransformation. A visual
        // transformation only changes what is displayed, so updateZipCode receives the text
        // exactly as typed.
        ListInput(
            label = stringResource(id = R.string.generic_postal_address),
            placeHolder = stringResource(id = R.string.generic_postal_address),
            error = zipCodeError,
            isCompleted = true,
            value = zipCode,
            onValueChanged = updateZipCode,
            modifier = modifier.padding(horizontal = BDTheme.spacing.screenPadding),
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Next
            ),
            visualTransformation = SeZipCodeVisualTransformation(),
            trailingIcon = {},
        )

        ListInput(
            label = stringResource(id = R.string.generic_city),
            placeHolder = stringResource(id = R.string.generic_city),
            error = cityError,
            isCompleted = true,
            value = city,
            onValueChanged = updateCity,
            modifier = modifier.padding(horizontal = BDTheme.spacing.screenPadding),
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
            trailingIcon = {},
        )
    }
}

/**
 * Only this form shows the read-only email, gender and date of birth. Every error is derived the
 * same way: a boolean flag in the state picks a localized "not a correct value" string built
 * around the field's own label, or null when the flag is false.
 */
@Composable
private fun FullForm(
    uiState: EditProfileUiState,
    viewModel: EditProfileViewModel,
    scaffoldState: EditProfileScaffoldState,
) = Column(
    modifier = Modifier.padding(vertical = BDTheme.spacing.sectionSpacing),
    verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.sectionSpacing),
    horizontalAlignment = Alignment.CenterHorizontally
) {
    EmailField(email = uiState.email)

    PersonalDetailsFields(
        firstName = uiState.firstName,
        surname = uiState.surname,
        updateFirstName = viewModel::setFirstName,
        updateSurname = viewModel::setSurname,
        scaffoldState = scaffoldState,
        isLite = false,
        dateOfBirthMillis = uiState.dateOfBirthMillis,
        dateOfBirthError = uiState.dateOfBirthHasError,
        dateOfBirthLabel = uiState.dateOfBirthLabel,
        setDateOfBirthMillis = viewModel::onDateOfBirthSelected,
        gender = uiState.gender,
        genders = uiState.genders,
        setGender = viewModel::onGenderChanged,
        firstNameError = if (uiState.firstNameHasError) stringResource(
            R.string.generic_not_a_correct_value,
            stringResource(R.string.generic_first_name)
        ) else null,
        surnameError = if (uiState.surnameHasError) stringResource(
            R.string.generic_not_a_correct_value,
            stringResource(R.string.generic_surname)
        ) else null,
    )

    AddressFields(
        address = uiState.address,
        zipCode = uiState.zipCode,
        city = uiState.city,
        updateAddress = viewModel::setAddress,
        updateZipCode = viewModel::setZipCode,
        updateCity = viewModel::setCity,
        modifier = Modifier,
        addressError = if (uiState.hasError) stringResource(
            R.string.generic_not_a_correct_value_alt,
            stringResource(R.string.generic_address)
        ) else null,
        zipCodeError = if (uiState.zipCodeHasError) stringResource(
            R.string.generic_not_a_correct_value,
            stringResource(R.string.generic_postal_address)
        ) else null,
        cityError = if (uiState.cityHasError) stringResource(
            R.string.generic_not_a_correct_value_alt,
            stringResource(R.string.generic_city)
        ) else null,
    )

    // With showHeader true the phone input gets its own header. Its keyboard Done action calls
    // editProfile just like the Save button below.
    PhoneField(
        phone = uiState.phone,
        updateMobileNumber = viewModel::setMobileNumber,
        saveProfile = viewModel::editProfile,
        showHeader = true,
        modifier = Modifier,
        mobileNumberError = if (uiState.mobileNumberHasError) stringResource(
            R.string.generic_not_a_correct_value,
            stringResource(R.string.generic_mobile_number)
        ) else null,
    )

    // isFetching switches the button into its loading look while a save request is running.
    Button(
        text = stringResource(R.string.generic_save),
        onClick = viewModel::editProfile,
        modifier = Modifier
            .fillMaxWidth()
            .padding(BDTheme.spacing.screenPadding),
        isLoading = uiState.isFetching
    )
}

/**
 * Shows only the names and the phone number. Passing isLite = true hides the personal-info header,
 * the gender dropdown and the date picker, so the date-of-birth and gender parameters keep their
 * defaults of null, empty list and no-op callbacks.
 */
@Composable
private fun LiteForm(
    uiState: EditProfileUiState,
    viewModel: EditProfileViewModel,
    scaffoldState: EditProfileScaffoldState,
) = Column(
    modifier = Modifier
        .padding(bottom = BDTheme.spacing.screenPadding)
        .background(BDTheme.colors.background),
    horizontalAlignment = Alignment.CenterHorizontally
) {

    PersonalDetailsFields(
        firstName = uiState.firstName,
        surname = uiState.surname,
        updateFirstName = viewModel::setFirstName,
        updateSurname = viewModel::setSurname,
        scaffoldState = scaffoldState,
        isLite = true,
        firstNameError = if (uiState.firstNameHasError) stringResource(
            R.string.generic_not_a_correct_value,
            stringResource(R.string.generic_first_name)
        ) else null,
        surnameError = if (uiState.surnameHasError) stringResource(
            R.string.generic_not_a_correct_value,
            stringResource(R.string.generic_surname)
        ) else null,
    )

    // showHeader is false here, so the phone input follows the surname with no "phone" header
    // between them.
    PhoneField(
        phone = uiState.phone,
        updateMobileNumber = viewModel::setMobileNumber,
        saveProfile = viewModel::editProfile,
        showHeader = false,
        mobileNumberError = if (uiState.mobileNumberHasError) stringResource(
            R.string.generic_not_a_correct_value,
            stringResource(R.string.generic_mobile_number)
        ) else null,
    )

    Button(
        text = stringResource(R.string.generic_save),
        onClick = viewModel::editProfile,
        modifier = Modifier
            .fillMaxWidth()
            .padding(BDTheme.spacing.screenPadding),
        isLoading = uiState.isFetching
    )
}

/**
 * Asks the user to add address and phone. Save goes through editProfile like the other forms, and
 * the ghost button runs saveCompletion without saving anything.
 */
@Composable
private fun CompleteForm(
    uiState: EditProfileUiState,
    viewModel: EditProfileViewModel,
    saveCompletion: () -> Unit,
) = Column(horizontalAlignment = Alignment.CenterHorizontally) {
    Text(
        text = stringResource(id = R.string.complete_profile_text),
        modifier = Modifier
            .padding(bottom = BDTheme.spacing.sectionSpacing)
            .padding(horizontal = BDTheme.spacing.screenPadding),
        color = BDTheme.colors.bodyText,
        style = BDTheme.typography.body
    )

    AddressFields(
        address = uiState.address,
        zipCode = uiState.zipCode,
        city = uiState.city,
        updateAddress = viewModel::setAddress,
        updateZipCode = viewModel::setZipCode,
        updateCity = viewModel::setCity,
        modifier = Modifier,
        addressError = if (uiState.hasError) stringResource(
            R.string.generic_not_a_correct_value_alt,
            stringResource(R.string.generic_address)
        ) else null,
        zipCodeError = if (uiState.zipCodeHasError) stringResource(
            R.string.generic_not_a_correct_value,
            stringResource(R.string.generic_postal_address)
        ) else null,
        cityError = if (uiState.cityHasError) stringResource(
            R.string.generic_not_a_correct_value_alt,
            stringResource(R.string.generic_city)
        ) else null,
    )

    PhoneField(
        phone = uiState.phone,
        updateMobileNumber = viewModel::setMobileNumber,
        saveProfile = viewModel::editProfile,
        showHeader = true,
        modifier = Modifier,
        mobileNumberError = if (uiState.mobileNumberHasError) stringResource(
            R.string.generic_not_a_correct_value,
            stringResource(R.string.generic_mobile_number)
        ) else null,
    )

    Button(
        text = stringResource(id = R.string.generic_save),
        onClick = viewModel::editProfile,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = BDTheme.spacing.buttonSpacing)
            .padding(BDTheme.spacing.screenPadding),
        isLoading = uiState.isFetching
    )

    // remember with no keys keeps the first saveCompletion lambda for as long as this form stays
    // in composition. A different lambda passed on a later recomposition would not reach the
    // button.
    GhostButton(
        text = stringResource(R.string.complete_profile_button_later),
        onClick = remember { saveCompletion },
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = BDTheme.spacing.screenPadding)
            .padding(horizontal = BDTheme.spacing.screenPadding),
    )
}

/**
 * Hosts the chosen form inside BdScaffold and runs the side effects for error scrolling,
 * successful save and failed save. navigateBack is used for the app bar, the "later" button, the
 * system back key in completion mode and the exit after a save.
 */
@Composable
internal fun EditProfileScreen(
    navigateBack: () -> Unit,
    showSnackbar: (SnackbarData) -> Unit,
    viewModel: EditProfileViewModel,
) {
    val uiState = viewModel.uiState
    val isSaved = uiState.isSaved

    val context = LocalContext.current

    // The scroll state and field positions survive configuration changes because they are restored
    // through EditProfileScaffoldState.Saver, not rebuilt from scratch.
    val scaffoldState = rememberSaveable(saver = EditProfileScaffoldState.Saver) {
        EditProfileScaffoldState()
    }

    // When mode.isComplete() is true, the screen gets the account-creation app bar, which has no
    // back action, and a gradient header that follows scroll progress. Otherwise it gets a default
    // app bar with back navigation over a solid background colour.
    BdScaffold(
        header = {
            if (uiState.mode.isComplete()) {
                CreateAccountAppBar(label = stringResource(R.string.complete_profile_title))
            } else {
                // LITE gets its own title, and every other non-complete mode uses the general
                // edit-profile title.
                DefaultAppBar(
                    label = stringResource(if (uiState.mode == EditProfileMode.LITE) R.string.edit_profile_lite_title else R.string.edit_profile_title),
                    navigateBack = navigateBack,
                )
            }
        },
        containerColor = Color.Transparent,
        contentPadding = ScaffoldDefaults.contentPadding,
        scrollState = scaffoldState.scrollState,
        headerBackground = { scrollProgress ->
            if (uiState.mode.isComplete()) gradientBrush(scrollProgress) else SolidColor(BDTheme.colors.background)
        },
    ) {
        // The when covers DEFAULT, LITE and COMPLETE. In COMPLETE mode, "later" just leaves the
        // screen through navigateBack.
        when (uiState.mode) {
            EditProfileMode.DEFAULT -> FullForm(uiState, viewModel, scaffoldState)
            EditProfileMode.LITE -> LiteForm(uiState, viewModel, scaffoldState)
            EditProfileMode.COMPLETE -> CompleteForm(
                uiState,
                viewModel,
                saveCompletion = navigateBack
            )
        }
    }

    // The system back key is intercepted only when mode.isComplete() is true and then calls
    // navigateBack. In the other modes the back key keeps its default handling.
    if (uiState.mode.isComplete()) BackHandler(onBack = navigateBack)

    // Scroll to the first name field that failed validation
    LaunchedEffect(key1 = uiState.errorScrollTrigger) {
        // The first name is checked before the surname, so when both are invalid the scroll
        // targets the first name. If neither is invalid, the effect returns without scrolling.
        // Because the effect is keyed on errorScrollTrigger, it runs again only when that value
        // changes, so a repeated failed save scrolls again only if the view model gives the
        // trigger a new value.
        val offset = when {
            uiState.firstNameHasError -> scaffoldState.firstNameY
            uiState.surnameHasError -> scaffoldState.surnameY
            else -> return@LaunchedEffect
        }
        // The stored Y is a Float and toInt drops the fraction, so a firstNameY of 240.8 scrolls
        // to 240.
        scaffoldState.scrollState.animateScrollTo(offset.toInt())
    }

    // Keyed on isSaved, so the block runs on first composition and on each change. It acts only
    // when the value is true: it shows the success snackbar first and then leaves the screen.
    LaunchedEffect(key1 = isSaved) {
        if (isSaved) {
            // The text comes from context.getString because stringResource is composable and
            // cannot be called inside the effect's coroutine.
            showSnackbar(SnackbarData(context.getString(R.string.edit_profile_successful_save)))
            navigateBack()
        }
    }

    // The effect enters composition when error becomes true and stays there while it remains true,
    // so the error snackbar shows once per stretch of errors. It shows again only after error has
    // gone false and then true once more.
    if (uiState.error) LaunchedEffect(Unit) {
        showSnackbar(SnackbarData(context.getString(R.string.generic_errorMessage), error = true))
    }
}

/**
 * Shows the email as a disabled input that ignores edits. The same string is used as both the
 * placeholder and the value, and an empty email therefore shows an empty field.
 */
@Composable
internal fun EmailField(
    email: String,
    modifier: Modifier = Modifier,
) = Column(
    horizontalAlignment = Alignment.CenterHorizontally
) {
    Header(
        label = stringResource(id = R.string.generic_email),
    )

    ListInput(
        placeHolder = email,
        value = TextFieldValue(email),
        onValueChanged = {},
        modifier = modifier.padding(horizontal = BDTheme.spacing.screenPadding),
        enabled = false,
        trailingIcon = {},
    )
}

/**
 * isLite drops the header, the gender dropdown and the date-of-birth picker. The caller's modifier
 * goes to both name inputs. Each name input writes its Y position into scaffoldState every time it
 * is placed, so the error scroll always uses the latest layout.
 */
@Composable
internal fun PersonalDetailsFields(
    firstName: TextFieldValue,
    surname: TextFieldValue,
    updateFirstName: (TextFieldValue) -> Unit,
    updateSurname: (TextFieldValue) -> Unit,
    scaffoldState: EditProfileScaffoldState,
    modifier: Modifier = Modifier,
    isLite: Boolean,
    dateOfBirthMillis: Long? = null,
    dateOfBirthError: Boolean = false,
    dateOfBirthLabel: String? = null,
    setDateOfBirthMillis: (Long?) -> Unit = {},
    gender: Gender? = null,
    genders: List<Gender> = emptyList(),
    setGender: (Gender) -> Unit = {},
    firstNameError: String?,
    surnameError: String?,
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        if (!isLite) {
            Header(
                label = stringResource(id = R.string.edit_profile_personal_info),
            )
        }

        ListInput(
            label = stringResource(id = R.string.generic_first_name),
            placeHolder = stringResource(id = R.string.generic_first_name),
            error = firstNameError,
            isCompleted = true,
            value = firstName,
            onValueChanged = updateFirstName,
            // Remember where the field sits so a validation error can scroll to it
            modifier = modifier
                .padding(horizontal = BDTheme.spacing.screenPadding)
                .onPlaced { scaffoldState.firstNameY = it.positionInParent().y },
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
            trailingIcon = {},
        )

        // The first name uses ImeAction.Next to move on, while the surname uses Done, which ends
        // the name entry without triggering a save.
        ListInput(
            label = stringResource(id = R.string.generic_surname),
            placeHolder = stringResource(id = R.string.generic_surname),
            error = surnameError,
            isCompleted = true,
            value = surname,
            onValueChanged = updateSurname,
            modifier = modifier
                .padding(horizontal = BDTheme.spacing.screenPadding)
                .onPlaced { scaffoldState.surnameY = it.positionInParent().y },
            keyboardOptions = KeyboardOptions.Default.copy(
                imeAction = ImeAction.Done
            ),
            trailingIcon = {},
        )

        // Gender and date of birth are passed straight through to the shared pickers, including
        // the dob error flag and label.
        if (!isLite) {
            GenderDropDown(
                genders = genders,
                gender = gender,
                setGender = setGender,
            )

            DateOfBirthPicker(
                dateOfBirthMillis = dateOfBirthMillis,
                dobError = dateOfBirthError,
                dateOfBirthLabel = dateOfBirthLabel,
                setDateOfBirthMillis = setDateOfBirthMillis
            )
        }
    }
}

/**
 * A phone input whose keyboard Done action hides the keyboard and then calls saveProfile. The
 * header is optional so the lite form can place the input directly under the names.
 */
@Composable
internal fun PhoneField(
    phone: TextFieldValue,
    updateMobileNumber: (TextFieldValue) -> Unit,
    saveProfile: () -> Unit,
    showHeader: Boolean,
    modifier: Modifier = Modifier,
    mobileNumberError: String?,
) {
    // The controller can be null, and the ?. call then skips hiding the keyboard while saveProfile
    // still runs.
    val keyboard = LocalSoftwareKeyboardController.current

    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        if (showHeader) {
            Header(
                label = stringResource(id = R.string.generic_phone),
            )
        }

        ListInput(
            label = stringResource(id = R.string.generic_mobile_number),
            placeHolder = stringResource(id = R.string.generic_placeholder_phone_number),
            error = mobileNumberError,
            isCompleted = true,
            value = phone,
            onValueChanged = updateMobileNumber,
            modifier = modifier.padding(horizontal = BDTheme.spacing.screenPadding),
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = {
                keyboard?.hide()
                saveProfile()
            }),
            trailingIcon = {},
        )
    }
}
