/*
 * Renders the email step of a login flow and turns flags in the view model's state into one-time
 * side effects. EmailAccountLoginStepScreen reads uiState from the view model and passes it to the
 * stateless EmailAccountLoginStepContent, which places EmailInputForm inside a scaffold. The
 * button and the keyboard Done action both call the view model's validation with the current field
 * text. When uiState carries a terms link or the proceed flag, the screen runs an effect and then
 * clears that flag by writing a copy back to viewModel.uiState.
 */
package se.soltador.app.screen.account.login.welcome

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Ease
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.byValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.viewmodel.compose.viewModel
import se.soltador.app.utils.CustomTabUtils
import se.soltador.app.prod.R
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.OutlinedButton
import se.soltador.design.components.input.InputField
import se.soltador.design.icons.Icons
import se.soltador.design.mp.components.BDSpanStyle
import se.soltador.design.mp.components.BDStyledText
import se.soltador.design.mp.components.scaffold.Scaffold
import se.soltador.design.mp.components.scaffold.ScaffoldTopAppBar
import se.soltador.design.mp.components.scaffold.CloseIconButton
import se.soltador.design.mp.components.theme.BDTheme
import se.soltador.design.mp.components.util.LoadingState
import se.soltador.design.mp.components.util.appendAsterisk

@Composable
internal fun EmailAccountLoginStepScreen(
    onValueChange: (String) -> Unit,
    onBack: () -> Unit,
    viewModel: EmailAccountLoginStepViewModel = viewModel()
) {
    // The lambda below reads emailAddressField.text only when it is invoked, so it sends what the
    // user has typed by then, not the text at composition time.
    val uiState = viewModel.uiState
    EmailAccountLoginStepContent(
        uiState = uiState,
        onValidateEmail = { viewModel.onValidateEmailClicked(uiState.emailAddressField.text.toString()) },
        onTermsLinkClick = viewModel::onTermsLinkClicked,
        onBack = onBack
    )

    // Clearing termsLinkToOpen removes this branch from composition, so the next non-null link
    // enters it fresh and starts the effect again. Without the reset, the link would not open a
    // second time.
    if (uiState.termsLinkToOpen != null) {
        val context = LocalContext.current
        // Keyed on Unit, the effect runs once while the branch stays composed, so recomposition
        // does not open the tab twice.
        LaunchedEffect(Unit) {
            CustomTabUtils.openUrlWithDefaultAnimation(context, uiState.termsLinkToOpen)
            // Copies from the current viewModel.uiState rather than the captured uiState, so
            // changes made after this composition are kept.
            viewModel.uiState = viewModel.uiState.copy(termsLinkToOpen = null)
        }
    }

    if (uiState.proceedWithOtpStep) {
        // Resetting loadingState to NONE re-enables the field and clears the button's loading
        // state if the user returns to this step.
        LaunchedEffect(Unit) {
            onValueChange(uiState.emailAddressField.text.toString())
            viewModel.uiState = viewModel.uiState.copy(
                proceedWithOtpStep = false,
                loadingState = LoadingState.NONE
            )
        }
    }
}

@Composable
internal fun EmailAccountLoginStepContent(
    uiState: EmailAccountLoginStepUiState,
    onValidateEmail: () -> Unit,
    onTermsLinkClick: () -> Unit,
    onBack: () -> Unit,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    Scaffold(
        header = {
            ScaffoldTopAppBar(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                actions = {
                    CloseIconButton(
                        onClose = {
                            keyboardController?.hide()
                            onBack()
                        }
                    )
                }
            )
        },
        containerColor = Color.Transparent,
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.large),
    ) {
        // A null emailErrorRes becomes an empty errorText through orEmpty.
        EmailInputForm(
            state = uiState.emailAddressField,
            errorText = uiState.emailErrorRes?.let { stringResource(id = it) }.orEmpty(),
            isLoading = uiState.loadingState == LoadingState.LOADING,
            onNext = onValidateEmail,
            onTermsLinkClick = onTermsLinkClick,
            showBanner = uiState.isShowingCreateAccountBanner
        )
    }
}

@Composable
private fun EmailInputForm(
    state: TextFieldState,
    errorText: String,
    isLoading: Boolean,
    onNext: () -> Unit,
    onTermsLinkClick: () -> Unit,
    showBanner: Boolean,
    modifier: Modifier = Modifier
) {
    // remember keeps one FocusRequester across recompositions. The one attached to InputField is
    // then the same one the effect at the end focuses.
    val focusRequester = remember { FocusRequester() }
    Column(modifier = modifier) {
        InputField(
            label = stringResource(R.string.login_continue_email).appendAsterisk(true),
            value = state,
            modifier = Modifier.fillMaxWidth(),
            labelRes = Icons.Ui.email,
            focusRequester = focusRequester,
            placeholder = stringResource(R.string.login_placeholder),
            errorText = errorText,
            enabled = !isLoading,
            inputTransformation = InputTransformation.byValue { _, proposed ->
                proposed.filterNot { it.isWhitespace() }
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActionHandler { onNext() }
        )
        // Fades and expands in (fades and shrinks out) over 500 ms when showBanner changes. The
        // message takes the current field text as its format argument.
        AnimatedVisibility(
            visible = showBanner,
            enter = fadeIn(animationSpec = tween(easing = Ease)) +
                expandVertically(animationSpec = tween(durationMillis = 500, easing = Ease)),
            exit = fadeOut(animationSpec = tween(easing = Ease)) +
                shrinkVertically(animationSpec = tween(durationMillis = 500, easing = Ease))
        ) {
            BasicText(text = stringResource(R.string.login_account_does_not_exist, state.text.toString()))
        }
        // The positional arguments are text, size, click handler, modifier, enabled and loading.
        // Because whitespace never reaches the field, isNotBlank means the field is not empty.
        OutlinedButton(
            stringResource(R.string.welcome_button),
            ButtonSize.MEDIUM,
            onNext,
            Modifier
                .fillMaxWidth()
                .padding(top = BDTheme.spacing.medium),
            state.text.isNotBlank(),
            isLoading
        )
        // Only the login_terms_highlight part of the text becomes a link that calls
        // onTermsLinkClick.
        BDStyledText(
            stringResource(R.string.login_terms),
            arrayOf(stringResource(R.string.login_terms_highlight) to BDSpanStyle.LINK(onTermsLinkClick)),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = BDTheme.spacing.medium)
        )
    }
    // Runs once when the form enters composition, after InputField has been given focusRequester,
    // so the field gets focus without a tap.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
}
