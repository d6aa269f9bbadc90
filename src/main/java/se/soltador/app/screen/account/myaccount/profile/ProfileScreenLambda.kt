/*
 * Renders the account-information part of the profile screen: the item wrapper puts a titled
 * settings section in a lazy list, and the fields function fills it with first name, surname,
 * gender picker, birth date, mobile number and a save button. All state is hoisted: text inputs
 * edit caller-owned TextFieldState objects, errors arrive as nullable strings, and gender, date
 * and save actions go out through callbacks. The caller therefore owns validation and decides when
 * saving is enabled.
 */
package se.soltador.app.screen.account.myaccount.profile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import se.soltador.app.common.model.Gender
import se.soltador.app.common.model.toStringResId
import se.soltador.app.prod.R
import se.soltador.app.utils.FormatUtils
import se.soltador.design.components.Picker
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.OutlinedButton
import se.soltador.design.components.input.InputField
import se.soltador.design.icons.Icons

/**
 * Has a LazyItemScope receiver so it can be emitted as one item of a lazy list; it adds only the
 * section title around the fields.
 */
@Composable
fun LazyItemScope.ProfileAccountInformationItem(
    firstNameState: TextFieldState,
    firstNameError: String?,
    surnameState: TextFieldState,
    surnameError: String?,
    gender: Gender?,
    genderOptions: List<Pair<Gender?, String>>,
    onGenderSelected: (Gender?) -> Unit,
    birthDate: Long?,
    birthDateError: String?,
    onBirthDateClick: (Long?) -> Unit,
    mobileNumberState: TextFieldState,
    mobileNumberError: String?,
    onSave: () -> Unit,
    saveEnabled: Boolean,
) {
    // Passing the bare Modifier companion applies no sizing or padding here, leaving layout to
    // SettingsSection.
    SettingsSection(
        title = stringResource(R.string.profile_account_information),
        modifier = Modifier,
    ) {
        // Arguments are positional, so their order must match the fields function's parameter
        // list; several neighbours share the type String?, and a swap would still compile but show
        // errors under the wrong field.
        ProfileAccountInformationFields(
            firstNameState, firstNameError, surnameState, surnameError,
            gender, genderOptions, onGenderSelected,
            birthDate, birthDateError, onBirthDateClick,
            mobileNumberState, mobileNumberError, onSave, saveEnabled
        )
    }
}

/**
 * ColumnScope receiver lets it run as the section content, with each field stacked in order.
 */
@Composable
fun ColumnScope.ProfileAccountInformationFields(
    firstNameState: TextFieldState,
    firstNameError: String?,
    surnameState: TextFieldState,
    surnameError: String?,
    gender: Gender?,
    genderOptions: List<Pair<Gender?, String>>,
    onGenderSelected: (Gender?) -> Unit,
    birthDate: Long?,
    birthDateError: String?,
    onBirthDateClick: (Long?) -> Unit,
    mobileNumberState: TextFieldState,
    mobileNumberError: String?,
    onSave: () -> Unit,
    saveEnabled: Boolean,
) {
    // Input groups: names, gender, birthdate, phone
    val firstNameLabel = stringResource(R.string.generic_first_name)
    // An asterisk is appended to the first name, surname and mobile labels, but not to gender or
    // birth date.
    val surnameLabel = stringResource(R.string.generic_surname)
    // The labels are resolved once at the top so the string interpolation below stays short.
    val mobileNumberLabel = stringResource(R.string.generic_mobile_number)

    // ImeAction.Next gives the keyboard a next action for both name fields; the mobile field
    // further down uses KeyboardType.Phone and ImeAction.Done instead. The gender picker sends the
    // first element of the chosen pair, which may be null. The birth date label comes from
    // FormatUtils.formatIsoDate even when birthDate is null.
    InputField(
        label = "$firstNameLabel*",
        value = firstNameState,
        labelRes = Icons.Ui.Person,
        errorText = firstNameError,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
    )
    // Same icon and IME action as first name; only the label, state and error differ.
    InputField(
        label = "$surnameLabel*",
        value = surnameState,
        labelRes = Icons.Ui.Person,
        errorText = surnameError,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
    )

    // Gender picker
    Picker(
        icon = Icons.User.Gender,
        label = stringResource(R.string.generic_gender),
        placeholder = stringResource(R.string.gender_select),
        subtitle = gender?.let { stringResource(it.toStringResId()) },
        options = genderOptions,
        onOptionClick = { onGenderSelected(it.first) },
        content = { Text(it.second) },
    )

    // Birthdate
    DatePickerField(
        selectedDateMillis = birthDate,
        label = FormatUtils.formatIsoDate(birthDate),
        error = birthDateError,
        onDateSelected = onBirthDateClick,
    )

    // Phone number
    InputField(
        label = "$mobileNumberLabel*",
        value = mobileNumberState,
        labelRes = Icons.Ui.phone,
        errorText = mobileNumberError,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Phone,
            imeAction = ImeAction.Done
        ),
    )

    // Save button at bottom
    OutlinedButton(
        text = stringResource(R.string.generic_save),
        size = ButtonSize.MEDIUM,
        onClick = onSave,
        modifier = Modifier.fillMaxWidth(),
        enabled = saveEnabled,
    )
}
