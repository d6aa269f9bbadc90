/*
 * Draws the login welcome screen: a full-size background image with a gradient over it, then a
 * column with the logo and either a default title, body, login, guest and terms actions, or a
 * promotional item with only a login button. The view model's state is read once per composition.
 * The terms link writes a URL into that state. The effects at the bottom react to the state by
 * opening the URL or calling navigateToOtpForm, then clear the value so each action runs once. The
 * background Box and the content Column are both emitted into the caller's layout, which decides
 * how they stack.
 */
package se.soltador.app.screen.account.login.v2.welcome

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.soltador.app.prod.R
import se.soltador.app.utils.CustomTabUtils
import se.soltador.app.utils.RequestUtils
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.PrimaryButton
import se.soltador.design.components.button.SecondaryButton
import se.soltador.design.mp.components.BDSpanStyle
import se.soltador.design.mp.components.BDStyledText
import se.soltador.design.misc.AutoSizeText
import se.soltador.design.theme.BDTheme
import se.soltador.design.mp.components.theme.GradientEnd
import se.soltador.design.mp.components.theme.GradientStart
import se.soltador.design.theme.LocalMenuBarState

/**
 * Shared top-level brush that goes from 0.4 to 0.8 alpha, so the background image stays partly
 * visible through the gradient.
 */
val backgroundGradient = Brush.linearGradient(
    colors = listOf(
        GradientStart.copy(alpha = 0.4f),
        GradientEnd.copy(alpha = 0.8f),
    )
)

@Composable
fun WelcomeScreen(
    viewModel: WelcomeViewModel,
    navigateToOtpForm: () -> Unit,
    navigateBack: () -> Unit
) {
    // Snapshot for this composition. The effects below read their trigger values from it, and the
    // writes back go through viewModel.state.value, not this copy.
    val state = viewModel.state.value
    val context = LocalContext.current

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.black_60), RectangleShape),
        contentAlignment = Alignment.Center
    ) {
        // A promotional item's own background replaces the default image. Crop fills the whole box
        // and trims any overflow instead of letterboxing.
        Image(
            painter = painterResource(state.promotionalItem?.backgroundImage ?: R.drawable.img_account_background),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize(),
            contentScale = ContentScale.Crop,
        )

        // matchParentSize sizes the gradient overlay to the Box without taking part in the Box's
        // own measurement.
        Spacer(
            modifier = Modifier
                .matchParentSize()
                .background(
                    brush = backgroundGradient
                )
        )
    }

    val menuBarState = LocalMenuBarState.current

    // Leave room for the menu bar unless the screen is shown as a modal without it
    val bottomPaddingModifier = if (menuBarState.visible || !state.isPresentedAsModal) {
        // Only a modal with a hidden menu bar skips this padding. For example, visible=false with
        // isPresentedAsModal=false still pads by bottomPadding.
        Modifier.padding(bottom = menuBarState.bottomPadding)
    } else {
        Modifier
    }

    // then appends the bottom padding after fillMaxSize, so the content area shrinks inside the
    // full screen rather than growing past it.
    val mainContentModifier = Modifier
        .fillMaxSize()
        .then(bottomPaddingModifier)

    Column(
        modifier = mainContentModifier
            .navigationBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // statusBarsPadding sits on the logo, not the column, so only the logo is pushed below the
        // status bar. heightIn caps its height at the theme's logo size.
        Image(
            painter = painterResource(R.drawable.soltador_logo),
            contentDescription = null,
            modifier = Modifier
                .statusBarsPadding()
                .padding(vertical = BDTheme.spacing.large)
                .heightIn(max = BDTheme.size.logo),
            contentScale = ContentScale.Fit
        )

        val item = state.promotionalItem
        if (item == null) {
            // weight(1f) takes all height left between the logo and the buttons, which pins the
            // buttons to the bottom. spacedBy with CenterVertically centres the text group in that
            // space.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(horizontal = BDTheme.spacing.large),
                verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                AutoSizeText(
                    text = stringResource(R.string.login_welcome_title),
                    color = BDTheme.colors.text,
                    style = BDTheme.typography.title,
                    textAlign = TextAlign.Center,
                )

                Text(
                    text = stringResource(R.string.login_welcome_body),
                    color = BDTheme.colors.text,
                    style = BDTheme.typography.body,
                    textAlign = TextAlign.Center,
                )
            }

            Column(
                modifier = Modifier
                    .padding(BDTheme.spacing.large),
                verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium),
            ) {
                // Login goes through the view model, not navigateToOtpForm. The callback runs from
                // the effect that watches state.navigateToOtp.
                PrimaryButton(
                    text = stringResource(R.string.generic_log_in),
                    size = ButtonSize.LARGE,
                    onClick = viewModel::navigateToOtp,
                    modifier = Modifier.fillMaxWidth(),
                )

                // Guest skips the view model and calls navigateBack directly.
                SecondaryButton(
                    text = stringResource(R.string.login_continue_as_guest),
                    size = ButtonSize.LARGE,
                    onClick = navigateBack,
                    modifier = Modifier.fillMaxWidth(),
                )

                // Keyed on viewModel, so the same lambda instance is reused across recompositions
                // and only rebuilt if a different view model is passed.
                val onLinkClick: () -> Unit = remember(viewModel) {
                    {
                        // The environment lookup is a coroutine call, so the URL is set later. The
                        // effect guarded by termsLinkToOpen opens it once it lands in state.
                        viewModel.viewModelScope.launch {
                            val environment = viewModel.preferenceManager.getServerEnvironment()
                            viewModel.state.value = viewModel.state.value.copy(
                                termsLinkToOpen = RequestUtils.getBookingTermsUrl(environment)
                            )
                        }
                    }
                }
                // The highlight string is styled as a link whose click runs onLinkClick.
                BDStyledText(
                    text = stringResource(R.string.login_terms),
                    modifier = Modifier.fillMaxWidth(),
                    args = arrayOf(
                        stringResource(R.string.login_terms_highlight) to BDSpanStyle.LINK(onLinkClick),
                    ),
                    style = BDTheme.typography.caption,
                    color = BDTheme.colors.link,
                    textAlign = TextAlign.Center,
                )
            }
        } else {
            // The promotional branch has no guest button or terms link.
            PromotionalItemContent(
                iconRes = item.icon,
                text = stringResource(item.title),
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(horizontal = BDTheme.spacing.mediumLarge, vertical = BDTheme.spacing.medium),
            )

            // The padding comes after fillMaxWidth, so the button is inset within the full row
            // width.
            PrimaryButton(
                text = stringResource(R.string.generic_log_in),
                size = ButtonSize.LARGE,
                onClick = viewModel::navigateToOtp,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(BDTheme.spacing.large),
            )
        }
    }

    if (state.termsLinkToOpen != null) {
        // The Unit key runs the effect once each time this block enters composition. Clearing
        // termsLinkToOpen removes the block, so a later non-null URL launches it again. A new URL
        // set while one is still pending does not restart it.
        LaunchedEffect(Unit) {
            // Uses the URL captured in this composition's snapshot, which the guard above ensures
            // is non-null.
            CustomTabUtils.openUrlWithDefaultAnimation(context, state.termsLinkToOpen)
            viewModel.state.value = viewModel.state.value.copy(
                termsLinkToOpen = null
            )
        }
    }

    // Same one-shot pattern: navigate first, then reset the flag so returning to this screen does
    // not trigger navigation again.
    if (state.navigateToOtp) {
        LaunchedEffect(Unit) {
            navigateToOtpForm()
            viewModel.state.value = viewModel.state.value.copy(
                navigateToOtp = false
            )
        }
    }
}
