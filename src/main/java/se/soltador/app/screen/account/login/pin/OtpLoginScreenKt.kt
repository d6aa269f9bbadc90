/*
 * Shows the one-time code login screen and moves on once the code check succeeds. OtpLoginScreen
 * reads the view model's uiState and picks a view from its flowState: a success animation for
 * either success state, and the code entry form otherwise. Edits from the form go to
 * OtpPinChangedReference, which writes a new uiState back into the view model, so the screen holds
 * no pin state of its own. PinSuccessView calls its onSuccess callback only after its animation
 * reaches the end and a further delay has passed.
 */
package se.soltador.app.screen.account.login.pin

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import se.soltador.app.screen.account.login.pin.components.PinInput
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.SecondaryButton
import se.soltador.design.mp.components.BDHorizontalDivider
import se.soltador.design.mp.components.BDSpanStyle
import se.soltador.design.mp.components.BDStyledText
import se.soltador.design.components.toolbar.Toolbar
import se.soltador.design.components.toolbar.ToolbarNavigationType
import se.soltador.design.mp.components.scaffold.Scaffold
import se.soltador.design.theme.BDTheme

@Composable
fun OtpLoginScreen(
    model: OtpLoginViewModel,
    navigateBack: () -> Unit,
    navigateToProfileSetup: (String, String) -> Unit,
    navigateToHome: () -> Unit
) {
    // Every branch below takes its data from this one uiState value read during composition.
    val uiState = model.uiState
    val keyboardController = LocalSoftwareKeyboardController.current

    Scaffold(
        header = {
            // Back hides the keyboard before leaving.
            Toolbar(
                title = stringResource(id = R.string.login_title),
                navigationType = ToolbarNavigationType.BACK,
                onNavigationIconClick = {
                    keyboardController?.hide()
                    navigateBack()
                }
            )
        },
        containerColor = Color.Transparent,
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium)
    ) {
        // Both success states show the same animation and differ only in where onSuccess leads;
        // any other flowState, Loading included, keeps the entry form on screen.
        when (val flowState = uiState.flowState) {
            OtpFlowState.Success -> {
                PinSuccessView(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(BDTheme.colors.background),
                    onSuccess = navigateToHome
                )
            }

            is OtpFlowState.SuccessButNeedsToSetupProfile -> {
                // Profile setup gets the email and the access token the pin check returned.
                PinSuccessView(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(BDTheme.colors.background),
                    onSuccess = {
                        navigateToProfileSetup(flowState.email, flowState.token)
                    }
                )
            }

            else -> {
                // The length of 6 here must match the six-digit limit that OtpPinChangedReference
                // applies on its own, so change both together. The reference keeps no state
                // between calls and reads the view model's current pin each time, so building a
                // new one on each recomposition loses nothing. Send again only runs navigateBack.
                OtpInputContent(
                    email = uiState.sanitizedEmail,
                    pin = uiState.pin,
                    onPinChanged = OtpPinChangedReference(model),
                    pinLength = 6,
                    hasError = uiState.hasError,
                    onResend = navigateBack
                )
            }
        }
    }
}

@Composable
fun OtpInputContent(
    email: String,
    pin: TextFieldValue,
    onPinChanged: (TextFieldValue) -> Unit,
    pinLength: Int,
    hasError: Boolean,
    onResend: () -> Unit
) {
    Column {
        // The email fills the string's placeholder and is also passed with BDSpanStyle.BOLD, so
        // BDStyledText can style that part of the text.
        BDStyledText(
            text = stringResource(id = R.string.login_otp_check_inbox, email),
            args = arrayOf(email to BDSpanStyle.BOLD),
            style = BDTheme.typography.bodyLarge,
            color = BDTheme.colors.textSecondary
        )

        Spacer(modifier = Modifier.height(BDTheme.spacing.large))

        // The label shows the error text only while hasError is set and is null otherwise, so a
        // valid partial pin shows no label.
        PinInput(
            value = pin,
            onValueChange = onPinChanged,
            label = if (hasError) {
                stringResource(id = R.string.msg_error_otp_code)
            } else null,
            length = pinLength
        )

        BDHorizontalDivider(
            modifier = Modifier.padding(top = BDTheme.spacing.large, bottom = BDTheme.spacing.extraLarge)
        )

        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives the two help texts the width left over, so the button keeps its own
            // size at the end of the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.small)
            ) {
                Text(
                    text = stringResource(id = R.string.login_otp_not_received_code),
                    color = BDTheme.colors.textSecondary,
                    style = BDTheme.typography.bodySmall
                )

                Text(
                    text = stringResource(id = R.string.login_otp_not_received_delay),
                    color = BDTheme.colors.textSecondary,
                    style = BDTheme.typography.caption
                )
            }

            SecondaryButton(
                text = stringResource(id = R.string.login_otp_send_again),
                size = ButtonSize.SMALL,
                onClick = onResend
            )
        }
    }
}

@Composable
fun PinSuccessView(
    modifier: Modifier,
    onSuccess: () -> Unit
) {
    // Coroutines from this scope are cancelled only when PinSuccessView leaves composition, not
    // when the AnimatedVisibility content does.
    val scope = rememberCoroutineScope()

    Box(
        modifier = modifier
    ) {
        val composition by rememberLottieComposition(
            spec = LottieCompositionSpec.RawRes(R.raw.login_success_anim_icon)
        )

        // With the default settings this plays once and reports progress from 0f to 1f; while the
        // composition is still loading, progress stays at its start.
        val progress by animateLottieCompositionAsState(
            composition = composition
        )

        // derivedStateOf turns the per-frame progress into a boolean, so readers recompose only
        // when it flips to true at the end.
        val animationFinished by remember {
            derivedStateOf { progress == 1f }
        }

        LottieAnimation(
            composition = composition,
            modifier = Modifier.align(Alignment.Center)
        )

        // Its content draws nothing visible and holds only the effect, which starts when the
        // content first enters composition, that is once animationFinished is true.
        AnimatedVisibility(
            visible = animationFinished,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = slideInVertically() + fadeIn()
        ) {
            // Continue one second after the finished animation is shown
            LaunchedEffect(Unit) {
                // After the 1000 ms wait, onSuccess runs once for each time this content enters
                // composition.
                scope.launch {
                    delay(1000L)

                    onSuccess()
                }
            }
        }
    }
}

val IconSize = 100.dp
val SpacingLarge = 40.dp
val SpacingSmall = 9.dp
