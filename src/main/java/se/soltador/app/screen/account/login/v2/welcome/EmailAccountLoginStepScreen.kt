/*
 * Compose screen for the email step of login: it takes an email address, shows a validation error
 * or a create-account banner, offers a terms link, and moves on to the OTP form. State is read
 * from the view model through getUiState, and user input goes back to it through callbacks passed
 * into the stateless EmailInputForm. One-time actions, opening the terms URL and navigating to the
 * OTP form, are triggered by flags in the state. Each is cleared by writing a copied state with
 * setUiState after the action runs.
 */
package se.soltador.app.screen.account.login.v2.welcome

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Ease
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import se.soltador.app.prod.R
import se.soltador.app.utils.CustomTabUtils
import se.soltador.design.components.AppBar
import se.soltador.design.components.BDSpanStyle
import se.soltador.design.components.StyledText
import se.soltador.design.components.IconBD
import se.soltador.design.components.buttons.BDButton
import se.soltador.design.components.form.BDTextInput
import se.soltador.design.components.generic.InfoBox
import se.soltador.design.mp.components.scaffold.BDScaffold
import se.soltador.design.theme.BDTheme
import se.soltador.design.mp.components.util.LoadingState
import se.soltador.design.util.toLabel

@Composable
fun EmailAccountLoginStepScreen(
    navigateToOtpForm: (String) -> Unit,
    navigateBack: () -> Unit,
    model: EmailAccountLoginStepViewModel = viewModel(),
) {
    // The controller can be null, hence the safe call. Hiding it before navigateBack keeps the
    // soft keyboard from staying open as the screen leaves.
    val keyboardController = LocalSoftwareKeyboardController.current
    // This is a snapshot for this composition. The effects below call getUiState() again inside
    // their coroutines so they copy the newest state rather than this one.
    val state = model.getUiState()
    BDScaffold(
        containerColor = BDTheme.colors.screenBackground,
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.large),
        topBar = {
            AppBar(
                title = stringResource(R.string.login_title),
                iconClickListener = {
                    keyboardController?.hide()
                    navigateBack()
                },
            )
        },
        content = {
            EmailInputForm(
                value = state.emailAddress,
                onEmailChanged = model::onEmailChanged,
                errorText = state.emailErrorRes?.let {
                    // stringResource is composable, so it must run here inside the composable
                    // content. A null resource id yields a null errorText.
                    stringResource(it)
                },
                isLoading = state.loadingState == LoadingState.LOADING,
                isShowingCreateAccountBanner = state.isShowingCreateAccountBanner,
                onValidateEmailClicked = model::onValidateEmailClicked,
                onTermsLinkClicked = model::onTermsLinkClicked,
            )
        },
    )

    // Copied into a local so the null check smart-casts it for use inside the effect.
    val termsLinkToOpen = state.termsLinkToOpen
    if (termsLinkToOpen != null) {
        val context = LocalContext.current
        // Keyed on Unit, it runs once while this branch stays in composition. Setting
        // termsLinkToOpen to null removes the branch, so a later link request enters composition
        // again and launches a fresh effect.
        LaunchedEffect(key1 = Unit) {
            CustomTabUtils.openUrlWithDefaultAnimation(context, termsLinkToOpen)
            // Copying from getUiState() rather than state keeps any fields changed since this
            // composition began.
            model.setUiState(model.getUiState().copy(termsLinkToOpen = null))
        }
    }
    if (state.proceedWithOtpStep) {
        // Proceeds with OTP form.
        LaunchedEffect(key1 = Unit) {
            // Resetting proceedWithOtpStep stops this effect from navigating again when the screen
            // recomposes, and setting loadingState to NONE re-enables the input and button.
            navigateToOtpForm(state.emailAddress.text)
            model.setUiState(
                model.getUiState().copy(
                    proceedWithOtpStep = false,
                    loadingState = LoadingState.NONE,
                )
            )
        }
    }
}

@Composable
private fun EmailInputForm(
    value: TextFieldValue,
    onEmailChanged: (TextFieldValue) -> Unit,
    errorText: String? = null,
    isLoading: Boolean,
    onValidateEmailClicked: () -> Unit,
    onTermsLinkClicked: () -> Unit,
    isShowingCreateAccountBanner: Boolean,
    modifier: Modifier = Modifier,
) {
    // remember keeps one FocusRequester across recompositions. It must be attached to the input
    // through focusRequester before the final LaunchedEffect calls requestFocus on it.
    val requester = remember { FocusRequester() }
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // The input is disabled while loading. The keyboard's Send action calls the same
        // onValidateEmailClicked handler as the button.
        BDTextInput(
            placeholder = stringResource(R.string.login_placeholder),
            value = value,
            onValueChanged = onEmailChanged,
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(R.string.login_continue_email).toLabel(useCapitalLetter = true),
            errorText = errorText,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Send,
            ),
            keyboardActions = KeyboardActions(
                onSend = {
                    onValidateEmailClicked()
                },
            ),
            isEnable = !isLoading,
            requestToFocusInitially = true,
            focusRequester = requester,
            helperIcon = {
                IconBD(
                    painter = painterResource(id = R.drawable.ic_email),
                    modifier = Modifier.size(16.dp),
                    contentDescription = null,
                )
            },
        )
        // On entry the banner fades in and slides in over 500 ms. On exit it fades out and shrinks
        // over 500 ms. The fade tweens use the default tween duration of 300 ms.
        AnimatedVisibility(
            visible = isShowingCreateAccountBanner,
            enter = fadeIn(
                initialAlpha = 0f,
                animationSpec = tween(
                    easing = Ease,
                ),
            ) + slideInVertically(
                animationSpec = tween(
                    durationMillis = 500,
                    easing = Ease,
                ),
            ),
            exit = fadeOut(
                targetAlpha = 0f,
                animationSpec = tween(
                    easing = Ease,
                ),
            ) + shrinkVertically(
                animationSpec = tween(
                    durationMillis = 500,
                    easing = Ease,
                ),
            ),
        ) {
            // The typed email is formatted into the message and also given as the bolded part, so
            // the address appears in bold.
            InfoBox(
                modifier = Modifier.padding(
                    top = BDTheme.spacing.medium,
                ),
                description = stringResource(id = R.string.login_account_does_not_exist, value.text),
                shape = BDTheme.shapes.medium,
                styledDescriptionParts = arrayOf(
                    value.text to BDSpanStyle.BOLD,
                ),
            )
        }
        // Enabled only when the text has a non-whitespace character. For example, "  " keeps the
        // button disabled, while "a" enables it.
        BDButton(
            text = stringResource(id = R.string.welcome_button),
            onClick = onValidateEmailClicked,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = BDTheme.spacing.medium,
                ),
            isEnable = value.text.isNotBlank(),
            isLoading = isLoading,
        )
        // Only the highlight substring becomes a link, and tapping it calls onTermsLinkClicked.
        StyledText(
            stringResource(id = R.string.login_terms),
            stringResource(id = R.string.login_terms_highlight) to BDSpanStyle.LINK(
                onTermsLinkClicked,
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = BDTheme.spacing.medium),
        )
    }
    // Runs once, after the first composition has attached the requester to the input.
    LaunchedEffect(key1 = Unit) {
        requester.requestFocus()
    }
}
