/*
 * Shows a gender dropdown and reports the picked `Gender`. Labels are resolved once and paired
 * with their genders. A picked label is matched back to its gender by string equality.
 */
package se.soltador.app.screen.account.login.profile

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import se.soltador.app.common.model.Gender
import se.soltador.app.common.model.toStringResId
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.checkout.components.ExtraInfoDropDown
import se.soltador.design.icons.Icons
import se.soltador.design.mp.components.theme.BDTheme

@Composable
internal fun GenderDropDown(
    genderList: List<Gender>,
    gender: Gender?,
    onGenderChanged: (gender: Gender) -> Unit,
) {
    val context = LocalContext.current
    // `remember` has no keys, so later changes to `genderList` or the locale are not picked up
    // while this stays composed.
    val labelsToGender = remember { genderList.map { context.getString(it.toStringResId()) to it } }
    val genderStringList = remember { labelsToGender.map { it.first } }

    // The option matching the picked label always exists, since options come from the same pairs.
    // With duplicate labels, the first pair wins.
    ExtraInfoDropDown(
        title = stringResource(R.string.generic_gender),
        options = genderStringList,
        selectedItem = gender?.let { stringResource(it.toStringResId()) },
        required = false,
        enabled = true,
        onOptionClick = { selected ->
            // Map the picked label back to its gender
            onGenderChanged(labelsToGender.first { genderString ->
                genderString.first == selected
            }.second)
        },
        modifier = Modifier.padding(top = BDTheme.spacing.itemSpacing),
        textStyle = BDTheme.typography.body,
        supportingText = null,
        hint = stringResource(R.string.gender_select),
        iconRes = Icons.User.avatar,
    )
}
