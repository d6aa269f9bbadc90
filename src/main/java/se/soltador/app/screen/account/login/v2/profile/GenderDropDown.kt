/*
 * Shows a required gender dropdown, turning each Gender in genderList into its localized label and
 * turning a clicked label back into a Gender for onGenderChanged. Labels are resolved through the
 * Android context and kept in (label, gender) pairs. The selected gender is mapped to its label
 * through the same string resource, so the dropdown can match it against the option list.
 */
package se.soltador.app.screen.account.login.v2.profile

import se.soltador.app.common.model.toStringResId
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import se.soltador.app.common.model.Gender
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.v2.components.ExtraInfoDropDown
import se.soltador.design.theme.BDTheme

@Composable
internal fun GenderDropDown(
    genderList: List<Gender>,
    selectedGender: Gender?,
    onGenderChanged: (Gender) -> Unit
) {
    val context = LocalContext.current
    // The pairs keep genderList's order; remember has no keys, so they are built on the first
    // composition only.
    val genders = remember {
        genderList.map { context.getString(it.toStringResId()) to it }
    }
    // The plain label list passed as options; its indices match genders one to one.
    val gendersName = remember {
        genders.map { it.first }
    }

    // the chosen label's index in gendersName, which lines up with genders because both keep
    // genderList's order.
    ExtraInfoDropDown(
        label = stringResource(id = R.string.generic_gender),
        options = gendersName,
        selectedOption = selectedGender?.let { stringResource(id = it.toStringResId()) },
        modifier = Modifier
            .padding(top = BDTheme.spacing.medium),
        placeholder = stringResource(id = R.string.gender_select),
        textStyle = BDTheme.typography.body,
        helperText = null,
        onOptionClick = { option ->
            onGenderChanged(genders[gendersName.indexOf(option)].second)
        },
        iconRes = R.drawable.ic_user,
        required = true,
        enabled = true,
    )
}
