package se.soltador.app.screen.account.login.v2.profile

import se.soltador.app.common.model.toStringResId
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import se.soltador.app.common.model.Gender
import se.soltador.app.common.model.name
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
    // Remembered without keys, so labels and order are built once from the first genderList; later
    // changes to the list or locale are not reflected.
    val genders = remember {
        genderList.map { context.getString(it.toStringResId()) to it }
    }
    val gendersName = remember {
        genders.map { it.first }
    }

    // onClicked gets an index into gendersName, which lines up with genders because both keep
    // genderList's order.
    ExtraInfoDropDown(
        key = stringResource(id = R.string.generic_gender),
        list = gendersName,
        selectedText = selectedGender?.let { stringResource(id = it.toStringResId()) },
        modifier = Modifier
            .padding(top = BDTheme.spacing.medium),
        placeHolder = stringResource(id = R.string.gender_select),
        textStyle = BDTheme.typography.body,
        errorMessage = null,
        onClicked = {
            onGenderChanged(genders[it].second)
        },
        leadingIconResId = R.drawable.ic_user,
        isRequired = true,
        isError = false,
    )
}
