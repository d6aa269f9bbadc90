/*
 * Shows the one-time-code login step and picks what to draw from the flowState of
 * OtpLoginViewModel. The choices are the code entry form, a success animation for either success
 * state, or a progress spinner for every other state. Pin edits go to the model as plain text; the
 * screen only reads state and forwards callbacks. The success view plays a Lottie icon and shows a
 * confirmation text when the animation ends. One second after that text appears it calls onDone,
 * which goes to profile setup or home.
 */
package se.soltador.app.screen.account.login.v2.pin

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import se.soltador.app.prod.R
import se.soltador.app.screen.account.login.v2.pin.components.PinInput
import se.soltador.design.components.AppBar
import se.soltador.design.components.BDSpanStyle
import se.soltador.design.components.StyledText
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.OutlinedButton
import se.soltador.design.components.generic.BDCircularProgress
import se.soltador.design.components.scaffold.HeaderScaffold
import se.soltador.design.theme.BDTheme

/**
 * Sizes for the spinner drawn in the fallback branch of the flow-state switch.
 */
private val progressSize = 100.dp
private val progressTopPadding = 40.dp
private val progressStrokeWidth = 9.dp

@Composable
internal fun OtpLoginScreen(
    model: OtpLoginViewModel,
    navigateBack: () -> Unit,
    navigateToProfileSetup: (String, String) -> Unit,
    navigateToHome: () -> Unit,
) {
    // Every branch below is chosen from this state's flowState, and the form fields come from it
    // too.
    val state = model.getUiState()
    val keyboardController = LocalSoftwareKeyboardController.current

    HeaderScaffold(
        header = {
            AppBar(
                title = stringResource(R.string.login_title),
                iconClickListener = {
                    keyboardController?.hide()
                    navigateBack()
                }
            )
        },
        backgroundColor = Color.Unspecified,
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium),
    ) {
        // Binding flowState to a val lets Kotlin smart-cast it in each branch, so the
        // profile-setup branch can read email and token.
        when(val flowState = state.flowState) {
            OtpFlowState.PinInputForm -> {
                OtpCodeInput(
                    email = state.emailAddress,
                    pin = state.pin,
                    onPinChanged = { model.onPinChanged(it.text) },
                    pinLength = state.pinLength,
                    hasError = state.hasError,
                    onSendAgain = navigateBack,
                )
            }
            is OtpFlowState.SuccessButNeedsToSetupProfile -> {
                PinSuccessView(
                    Modifier.align(Alignment.CenterHorizontally),
                    onDone = {
                        navigateToProfileSetup(flowState.email, flowState.token)
                    }
                )
            }
            is OtpFlowState.Success -> {
                PinSuccessView(
                    Modifier.align(Alignment.CenterHorizontally),
                    onDone = navigateToHome
                )
            }
            else -> {
                BDCircularProgress(
                    Modifier
                        .padding(top = progressTopPadding)
                        .align(Alignment.CenterHorizontally),
                    size = progressSize,
                    strokeWidth = progressStrokeWidth,
                )
            }
        }
    }
}

/**
 * Stateless form: it draws the pin and error flag it is given and reports edits and the resend tap
 * through its callbacks.
 */
@Composable
fun OtpCodeInput(
    email: String,
    pin: TextFieldValue,
    onPinChanged: (TextFieldValue) -> Unit,
    pinLength: Int,
    hasError: Boolean,
    onSendAgain: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
    ) {
        // The email is put into the formatted string, and the pair marks that same email substring
        // as bold.
        StyledText(
            stringResource(R.string.login_otp_check_inbox, email),
            email to BDSpanStyle.BOLD,
            style = BDTheme.typography.bodyLarge,
            color = BDTheme.colors.textSecondary,
        )
        Spacer(modifier = Modifier.height(BDTheme.spacing.large))
        PinInput(
            value = pin,
            onValueChange = onPinChanged,
            label = R.string.msg_error_otp_code.takeIf { hasError }?.let { stringResource(id = it) },
            maxLength = pinLength,
        )
        HorizontalDivider(
            modifier = Modifier.padding(
                top = BDTheme.spacing.large,
                bottom = BDTheme.spacing.extraLarge,
            ),
        )
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text column all width left over after the button takes its own
            // size.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.small),
            ) {
                Text(
                    text = stringResource(R.string.login_otp_not_received_code),
                    color = BDTheme.colors.textSecondary,
                    style = BDTheme.typography.bodySmall,
                )
                Text(
                    text = stringResource(R.string.login_otp_not_received_delay),
                    color = BDTheme.colors.textSecondary,
                    style = BDTheme.typography.caption
                )
            }
            OutlinedButton(
                text = stringResource(id = R.string.login_otp_send_again),
                size = ButtonSize.MEDIUM,
                onClick = onSendAgain,
            )
        }
    }
}

/**
 * Any scheduled navigation runs in this view's coroutine scope.
 */
@Composable
private fun PinSuccessView(modifier: Modifier, onDone: () -> Unit) {
    val scope = rememberCoroutineScope()

    Box(
        modifier = modifier,
    ) {
        val composition by rememberLottieComposition(
            spec = LottieCompositionSpec.RawRes(R.raw.login_success_anim_icon)
        )
        // Animation progress state, which drives the isAtEnd check below.
        val progress = animateLottieCompositionAsState(composition)
        // derivedStateOf makes readers recompose only when isAtEnd changes, not on every animation
        // frame.
        val isDone by remember { derivedStateOf { progress.isAtEnd } }
        LottieAnimation(
            composition = composition,
            modifier = Modifier.align(Alignment.Center),
        )
        // The confirmation text, and the effect inside it, first enter composition when the
        // animation reaches its end.
        AnimatedVisibility(
            isDone,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = slideInVertically() + fadeIn(),
        ) {
            Text(
                text = stringResource(id = R.string.login_otp_code_correct),
                style = BDTheme.typography.titleMediumRegular,
            )
            // Wait a moment after the success text shows before moving on
            LaunchedEffect(Unit) {
                // Launching into the outer scope ties the delayed onDone to PinSuccessView's
                // lifetime, not to this effect's. Leaving PinSuccessView before the delay ends
                // cancels the call. LaunchedEffect(Unit) starts this launch once each time the
                // content enters composition.
                scope.launch {
                    delay(1000)
                    onDone()
                }
            }
        }
    }
}
