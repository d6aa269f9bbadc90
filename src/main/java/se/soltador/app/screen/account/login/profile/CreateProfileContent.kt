package se.soltador.app.screen.account.login.profile

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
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
 * Acts as a composable lambda with a ColumnScope receiver, so it can be passed wherever such
 * content is expected and called with the column's scope.
 */
internal class CreateProfileContent(
    private val uiState: CreateProfileUiState,
    private val viewModel: CreateProfileViewModel,
    private val onBack: () -> Unit,
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope): Unit = with(scope) {
        val name = uiState.name

        // The name is filled into the text and then styled again as a span, using the surrounding
        // content color.
        BDStyledText(
            text = stringResource(id = R.string.create_profile_text, name),
            arguments = arrayOf(
                name to BDSpanStyle.COLORED(
                    color = LocalContentColor.current,
                )
            ),
            modifier = Modifier
                .padding(bottom = BDTheme.spacing.sectionGap)
                .padding(horizontal = BDTheme.spacing.contentPadding),
            style = BDTheme.typography.body,
            color = BDTheme.colors.text,
        )

        TitleHeader(
            text = stringResource(id = R.string.edit_profile_account_info),
            null,
        )

        val firstName = stringResource(R.string.generic_first_name)
        ListInputField(
            state = uiState.firstNameState,
            label = firstName,
            error = uiState.firstNameError.takeIf { it }?.let {
                stringResource(
                    id = R.string.generic_not_a_correct_value,
                    stringResource(id = R.string.generic_first_name)
                )
            },
            isRequired = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            contentDescription = firstName,
            modifier = Modifier.padding(horizontal = BDTheme.spacing.contentPadding),
        ) {
            Icon(painter = painterResource(Icons.User.drawableRes), contentDescription = null)
        }

        val lastName = stringResource(R.string.generic_surname)
        ListInputField(
            state = uiState.lastNameState,
            label = lastName,
            error = uiState.lastNameError.takeIf { it }?.let {
                stringResource(
                    id = R.string.generic_not_a_correct_value,
                    stringResource(id = R.string.generic_surname)
                )
            },
            isRequired = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            contentDescription = lastName,
            modifier = Modifier.padding(horizontal = BDTheme.spacing.contentPadding),
        ) {
            Icon(painter = painterResource(Icons.User.drawableRes), contentDescription = null)
        }

        // Saving is only started from this button. isLoading shows progress while uiState reports
        // a save in flight.
        OutlinedButton(
            text = stringResource(id = R.string.profile_create_account),
            size = ButtonSize.MEDIUM,
            modifier = Modifier
                .fillMaxWidth()
                .padding(all = BDTheme.spacing.contentPadding),
            isLoading = uiState.isLoading,
            onClick = viewModel::saveProfile
        )

        // Replaces the default system back behaviour with onBack while this content is composed.
        BackHandler(onBack = onBack)
    }

}
