/*
 * Builds the welcome screen from the current state of a WelcomeViewModel: a full-screen background
 * image under a gradient, then a logo and one of two layouts. With no promotional item it shows
 * welcome text, a log-in button, a guest button and a terms line with a link; with one, it shows
 * that item and a log-in button only. Clicks on the log-in button and terms link go to the view
 * model, while two state fields act as one-shot events: when set, a LaunchedEffect opens the link
 * or calls onContinue, then copies the state with that field cleared so the branch leaves
 * composition.
 */
package se.soltador.app.screen.account.login.welcome

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import se.soltador.app.prod.R
import se.soltador.app.screen.account.login.NavigationCallback
import se.soltador.app.utils.CustomTabUtils
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.ColoredButton
import se.soltador.design.components.button.SecondaryButton
import se.soltador.design.mp.components.BDSpanStyle
import se.soltador.design.mp.components.BDStyledText
import se.soltador.design.mp.components.menu.applyMenuBarPadding
import se.soltador.design.misc.AutoSizeText
import se.soltador.design.mp.components.theme.BDTheme
import se.soltador.design.mp.components.theme.GradientEnd
import se.soltador.design.mp.components.theme.GradientStart

/**
 * Fades from GradientStart at 40% opacity at the top to GradientEnd at 80% at the bottom over the
 * background image; being top-level, it is built once rather than on each recomposition.
 */
val backgroundGradient =
    Brush.verticalGradient(listOf(GradientStart.copy(alpha = 0.4f), GradientEnd.copy(alpha = 0.8f)))

@Composable
fun WelcomeScreen(
    model: WelcomeViewModel,
    onContinue: () -> Unit,
    navigationCallback: NavigationCallback,
) {
    // Reading state.value here subscribes this composable to the view model's state, so replacing
    // the state object triggers a recomposition.
    val state = model.state.value
    // A null item selects the default welcome layout below; a non-null one selects the promotional
    // layout.
    val promotionalItem = state.promotionalItem

    // The Box is emitted before the Column, so in a parent that stacks its children the foreground
    // content draws over this background.
    Box(
        modifier = Modifier.fillMaxSize().background(colorResource(R.color.black_60)),
        contentAlignment = Alignment.TopCenter,
    ) {
        // Uses the promotional background when there is one, else R.drawable.facilities; Crop
        // fills the screen and trims the overflowing edges.
        Image(
            modifier = Modifier.fillMaxSize(),
            painter = painterResource(promotionalItem?.backgroundImage ?: R.drawable.facilities),
            contentDescription = null,
            contentScale = ContentScale.Crop,
        )

        // matchParentSize sizes the overlay to the Box without changing how the Box measures
        // itself.
        Spacer(modifier = Modifier.matchParentSize().background(backgroundGradient))
    }

    // applyMenuBarPadding receives true only when the screen is not presented as a modal, and
    // navigationBarsPadding keeps the buttons clear of the system navigation bar.
    Column(
        modifier =
            Modifier.fillMaxSize().applyMenuBarPadding(!state.isPresentedAsModal).navigationBarsPadding(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // statusBarsPadding keeps the logo below the status bar, and heightIn caps its height
        // while Fit keeps its aspect ratio.
        Image(
            modifier =
                Modifier.statusBarsPadding()
                    .padding(vertical = BDTheme.spacing.large)
                    .heightIn(max = BDTheme.size.logoHeight),
            painter = painterResource(R.drawable.soltador_logo),
            contentDescription = null,
            contentScale = ContentScale.Fit,
        )

        if (promotionalItem == null) {
            // weight(1f) lets this block take the vertical space left between the logo and the
            // buttons, with its text centered in it.
            Column(
                modifier =
                    Modifier.fillMaxWidth()
                        .weight(1f)
                        .padding(horizontal = BDTheme.spacing.large),
                verticalArrangement =
                    Arrangement.spacedBy(BDTheme.spacing.itemSpacing, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                AutoSizeText(
                    text = stringResource(R.string.login_welcome_title),
                    style = BDTheme.typography.title,
                    color = BDTheme.colors.onPrimary,
                    textAlign = TextAlign.Center,
                )
                Text(
                    text = stringResource(R.string.login_welcome_body),
                    color = BDTheme.colors.onPrimary,
                    textAlign = TextAlign.Center,
                    style = BDTheme.typography.body,
                )
            }
            Column(
                modifier = Modifier.padding(BDTheme.spacing.large),
                verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.itemSpacing),
                horizontalAlignment = Alignment.Start,
            ) {
                // This click does not navigate by itself; onContinue runs only once the state's
                // navigateToOtp becomes true.
                SecondaryButton(
                    modifier = Modifier.fillMaxWidth(),
                    size = ButtonSize.LARGE,
                    text = stringResource(R.string.generic_log_in),
                    onClick = model::onContinueButtonClicked,
                )

                // The guest path skips the view model and calls the navigation callback directly.
                ColoredButton(
                    modifier = Modifier.fillMaxWidth(),
                    size = ButtonSize.LARGE,
                    text = stringResource(R.string.login_continue_as_guest),
                    onClick = { navigationCallback.invoke() },
                    color = BDTheme.colors.onPrimary,
                )

                // The arg pairs the highlight string with a link span, so tapping that part of the
                // terms text calls onTermsLinkClicked.
                BDStyledText(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.login_terms),
                    args =
                        arrayOf(
                            stringResource(R.string.login_terms_highlight) to
                                BDSpanStyle.LINK(model::onTermsLinkClicked),
                        ),
                    style = BDTheme.typography.caption,
                    color = BDTheme.colors.primary,
                    textAlign = TextAlign.Center,
                )
            }
        } else {
            // The promotional layout has no guest button and no terms text.
            PromotionalItem(
                resId = promotionalItem.icon,
                text = stringResource(promotionalItem.title),
                modifier =
                    Modifier.fillMaxWidth()
                        .weight(1f)
                        .padding(
                            horizontal = BDTheme.spacing.contentPadding,
                            vertical = BDTheme.spacing.itemSpacing,
                        ),
            )
            SecondaryButton(
                modifier = Modifier.fillMaxWidth().padding(BDTheme.spacing.large),
                size = ButtonSize.LARGE,
                text = stringResource(R.string.generic_log_in),
                onClick = model::onContinueButtonClicked,
            )
        }
    }

    // Opens the requested terms link once, then clears it from the state.
    if (state.termsLinkToOpen != null) {
        // The context is read during composition because the LaunchedEffect block is not
        // composable.
        val context = LocalContext.current
        // With a Unit key the effect starts when this branch enters composition; clearing the
        // field removes the branch, so a later link starts it again.
        LaunchedEffect(Unit) {
            CustomTabUtils.openUrlWithDefaultAnimation(context, state.termsLinkToOpen)
            // Copies the state read fresh from the model, not the captured state, so changes made
            // since this composition are kept.
            model.state.value = model.state.value.copy(termsLinkToOpen = null)
        }
    }

    if (state.navigateToOtp) {
        LaunchedEffect(Unit) {
            onContinue()
            // Resetting the flag lets a later navigateToOtp = true launch the effect again instead
            // of leaving it stuck true.
            model.state.value = model.state.value.copy(navigateToOtp = false)
        }
    }
}
