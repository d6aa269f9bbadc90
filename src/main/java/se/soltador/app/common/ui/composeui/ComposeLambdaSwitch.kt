/*
 * Renders one of several Compose UI bodies from a single callable object, casting its three
 * constructor values and two call arguments to the types the chosen body expects. A caller builds
 * the object with the values for one body and a variant number, then invokes it as a two-argument
 * composable. The when in invoke reads lambdaVariant on each call, then casts first, second and
 * third, and sometimes p2. The bodies share no state with each other, so each works only with the
 * values supplied for its own variant. A value whose class does not match its cast fails there
 * with ClassCastException when the body runs.
 */
package se.soltador.app.common.ui.composeui

import androidx.compose.animation.core.c_2
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import java.util.Locale
import se.soltador.app.common.model.AppSessionLocation
import se.soltador.app.common.model.ReviewScore
import se.soltador.app.common.ui.composeui.banner.BannerCta
import se.soltador.app.common.ui.composeui.banner.CountdownItem
import se.soltador.app.common.ui.composeui.banner.TimeSeparator
import se.soltador.app.common.ui.composeui.banner.rememberMarkdownTextStyles
import se.soltador.app.extensions.toComposeColor
import se.soltador.app.extensions.urlDecode
import se.soltador.app.feature.search.shared.model.SearchParams
import se.soltador.app.manager.amplitude.BannerData
import se.soltador.app.prod.R
import se.soltador.app.screen.account.login.LoginNavigator
import se.soltador.app.screen.account.login.pin.OtpLoginScreen
import se.soltador.app.screen.account.login.pin.OtpLoginViewModel
import se.soltador.app.screen.home.HomeScreenUiState
import se.soltador.app.screen.main.MainScreen
import se.soltador.app.screen.main.MainViewModel
import se.soltador.app.screen.place.details.PlaceActionTask
import se.soltador.app.utils.BannerCountdownTimerData
import se.soltador.design.icons.Icons
import se.soltador.design.mp.components.markdown.MarkdownText
import se.soltador.design.mp.components.theme.ProvideTheme
import se.soltador.design.mp.components.theme.StarColor
import se.soltador.design.theme.BokaTheme
import se.soltador.design.theme.colors.ColorPrimitives
import se.soltador.design.theme.shadowToBackgroundGradient
import se.soltador.design.util.blockClickThrough
import se.soltador.design.util.rememberThrottledClick

/**
 * Several composable lambda bodies sharing one class; [lambdaVariant] selects the body that runs.
 *
 * Variants:
 *  - 0: star of the review score rating (AnimatedContent content)
 *  - 1: countdown banner content (BannerBackgroundContent content)
 *  - 2: OTP login navigation destination
 *  - 3: main navigation destination wrapped in the theme
 *  - else: sticky search header of the home screen
 */
class ComposeLambdaSwitch(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val lambdaVariant: Int,
) : @Composable (Any?, Any?) -> Unit {

    /**
     * Both parameters are typed Any? to fit the function type this class implements. p1 is never
     * read by any body, and p2 is read only by variants 0 and 2.
     */
    @Composable
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ) {
        // Any value outside 0 to 3, negative numbers included, falls through to the else branch. A
        // wrong variant number therefore renders the search header, and fails at its first cast
        // unless first happens to be a HomeScreenUiState.
        when (lambdaVariant) {
            0 -> {
                val score = first as ReviewScore
                val onReviewClick = second as (ReviewScore) -> Unit
                val selectedScore = third as MutableState<ReviewScore?>
                // p2 must be a Boolean here. When it is true, the filled, tinted star is drawn
                // with no click handler, so tapping a star already shown as selected does nothing.
                val isSelected = p2 as Boolean

                if (isSelected) {
                    // Modifier order matters: size fixes the box at StarSize first, clip makes it
                    // circular, and padding applied last insets the painted icon inside that box
                    // rather than enlarging it.
                    Image(
                        painter = painterResource(Icons.Ui.starFilled),
                        contentDescription = null,
                        modifier = Modifier
                            .size(StarSize)
                            .clip(CircleShape)
                            .padding(BokaTheme.spacing.small),
                        colorFilter = ColorFilter.tint(StarColor),
                    )
                } else {
                    // The click lambda is remembered keyed on score and onReviewClick, so a new
                    // lambda is built only when one of those changes. selectedScore is captured by
                    // the lambda but is not a key.
                    val onClick = remember(score, onReviewClick) {
                        {
                            // The selection is written before the callback runs, so code in
                            // onReviewClick that reads selectedScore already sees this score.
                            selectedScore.value = score
                            onReviewClick(score)
                        }
                    }
                    // Here clickable sits between clip and padding, so the touch area is the whole
                    // clipped circle of StarSize, padding included, and the ripple stays inside
                    // the circle.
                    Image(
                        painter = painterResource(Icons.Ui.starOutline),
                        contentDescription = null,
                        modifier = Modifier
                            .size(StarSize)
                            .clip(CircleShape)
                            .clickable(
                                onClick = rememberThrottledClick(onClick)
                            )
                            .padding(BokaTheme.spacing.small),
                    )
                }
            }
            // This body emits straight into the caller's layout, in order: optional markdown text,
            // the countdown row, an optional subtitle, and an optional BannerCta.
            1 -> {
                val banner = first as BannerData.Countdown
                val visualState = second as BannerCountdownTimerData
                val onBannerClick = third as () -> Unit

                val text = banner.text
                if (text != null) {
                    // When toComposeColor yields null, the style falls back to black text on a
                    // white background.
                    val markdownStyles = rememberMarkdownTextStyles(
                        textColor = banner.textColor.toComposeColor() ?: ColorPrimitives.black,
                        backgroundColor = banner.backgroundColor.toComposeColor() ?: ColorPrimitives.white,
                    )
                    MarkdownText(
                        text = text,
                        textStyle = markdownStyles
                    )
                }
                val bannerCountdown = banner.countdown
                // Extract colors with fallbacks to theme
                val countdownColor = bannerCountdown.colorCountdown
                    .toComposeColor()
                    ?: ColorPrimitives.black
                val textDescription = bannerCountdown.timeDescriptionColor
                    .toComposeColor()
                    ?: BokaTheme.colors.content.secondary
                // Each CountdownItem gets weight(1f), so the four units share the leftover width
                // equally while the three separators keep their own width. Worked example for 3
                // days, 5 hours, 0 minutes and 0 seconds: seconds always force two digits, minutes
                // force because seconds is 0, hours force because minutes and seconds are 0, and
                // days do not because hours is 5.
                Row(
                    modifier = Modifier.padding(top = BokaTheme.spacing.medium),
                    horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.extraSmall),
                    verticalAlignment = Alignment.Top
                ) {
                    // Each unit forces two digits exactly when every smaller unit is at zero.
                    // For days that is 00:00:00, the tick just before a day boundary.
                    CountdownItem(
                        value = visualState.days,
                        maxValue = 1000,
                        unitName = stringResource(R.string.banner_countdown_days).lowercase(Locale.ROOT),
                        forceTwoDigits = visualState.hours == 0 && visualState.minutes == 0 && visualState.seconds == 0,
                        modifier = Modifier.weight(1f),
                        textColor = countdownColor,
                        labelColor = textDescription
                    )
                    // The separators are derived from countdownColor, so a banner-supplied color
                    // or the black fallback carries over to them at half opacity.
                    TimeSeparator(countdownColor.copy(alpha = 0.5f))
                    // Hours cap at 23, and minutes and seconds at 59, the top value each of these
                    // units reaches on a clock.
                    CountdownItem(
                        value = visualState.hours,
                        maxValue = 23,
                        unitName = stringResource(R.string.banner_countdown_hours).lowercase(Locale.ROOT),
                        forceTwoDigits = visualState.minutes == 0 && visualState.seconds == 0,
                        modifier = Modifier.weight(1f),
                        textColor = countdownColor,
                        labelColor = textDescription
                    )
                    TimeSeparator(countdownColor.copy(alpha = 0.5f))
                    // Unit labels are lowercased with Locale.ROOT, so the case mapping ignores
                    // locale-specific rules such as Turkish dotted and dotless i, and every device
                    // maps the labels the same way.
                    CountdownItem(
                        value = visualState.minutes,
                        maxValue = 59,
                        unitName = stringResource(R.string.banner_countdown_minutes).lowercase(
                            Locale.ROOT
                        ),
                        forceTwoDigits = visualState.seconds == 0,
                        modifier = Modifier.weight(1f),
                        textColor = countdownColor,
                        labelColor = textDescription
                    )
                    TimeSeparator(countdownColor.copy(alpha = 0.5f))
                    // Seconds pass a constant true, the end case of the two-digit rule, since no
                    // smaller unit exists.
                    CountdownItem(
                        value = visualState.seconds,
                        maxValue = 59,
                        unitName = stringResource(R.string.banner_countdown_seconds).lowercase(
                            Locale.ROOT
                        ),
                        forceTwoDigits = true,
                        modifier = Modifier.weight(1f),
                        textColor = countdownColor,
                        labelColor = textDescription
                    )
                }
                // The subtitle builds its own remembered style from the banner colors, but falls
                // back to Color.Unspecified rather than black for text. It sits a large spacing
                // below the countdown row.
                banner.subtitle?.let { subtitle ->
                    val markdownStyles = rememberMarkdownTextStyles(
                        textColor = banner.textColor.toComposeColor() ?: Color.Unspecified,
                        backgroundColor = banner.backgroundColor.toComposeColor() ?: ColorPrimitives.white
                    )
                    MarkdownText(
                        text = subtitle,
                        modifier = Modifier.padding(
                            top = BokaTheme.spacing.large,
                        ),
                        textStyle = markdownStyles
                    )
                }
                // The call-to-action is shown only when the banner has one, and onBannerClick is
                // used nowhere else in this body.
                banner.cta?.let { cta ->
                    BannerCta(
                        cta,
                        onBannerClick,
                        Arrangement.Center,
                        Modifier
                            .fillMaxWidth()
                            .padding(top = BokaTheme.spacing.medium),
                    )
                }
            }
            2 -> {
                // p2 must be the NavBackStackEntry of this destination. The three constructor
                // values pass straight through to OtpLoginScreen.
                val navigator = first as LoginNavigator
                val screenAnimation = second as c_2
                val onBackClick = third as () -> Unit
                val backStackEntry = p2 as NavBackStackEntry

                // A missing arguments bundle or a missing "email" key returns from invoke without
                // emitting anything, leaving the destination blank.
                val email = backStackEntry.arguments?.getString("email") ?: return
                val decodedEmail = email.urlDecode()
                // viewModel returns the instance already stored in the current ViewModelStoreOwner
                // when one exists. The factory, and with it decodedEmail, is therefore used only
                // when the view model is first created.
                OtpLoginScreen(
                    viewModel { OtpLoginViewModel(decodedEmail) },
                    navigator,
                    screenAnimation,
                    onBackClick
                )
            }
            3 -> {
                val mainViewModel = first as MainViewModel
                val onClose = second as () -> Unit
                val placeActionTask = third as PlaceActionTask

                // MainScreen runs inside ProvideTheme so its content reads the theme provided
                // here. The view model and task come from the caller and are not created in this
                // body.
                ProvideTheme(false, false) {
                    MainScreen(mainViewModel, onClose, placeActionTask)
                }
            }
            else -> {
                val uiState = first as HomeScreenUiState
                val onBackdropClick = second as () -> Unit
                // backdropGradientAlpha is kept as a State so that its value is read below, at
                // layer time, rather than here.
                val backdropGradientAlpha = third as State<Float>

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .blockClickThrough()
                ) {
                    // The SearchParams are built with a null first value and the session location.
                    // The final Boolean is true for any location other than
                    // DefaultAppSessionLocation.
                    searchBar(
                        SearchParams(null, uiState.appSessionLocation),
                        stringResource(R.string.search_keyword_hint),
                        Icons.Ui.search,
                        null,
                        null,
                        onBackdropClick,
                        {},
                        Modifier
                            .background(
                                color = BokaTheme.colors.surface.primary,
                                shape = RectangleShape,
                            )
                            .padding(
                                horizontal = BokaTheme.spacing.medium,
                                vertical = BokaTheme.spacing.small,
                            ),
                        uiState.appSessionLocation !is AppSessionLocation.DefaultAppSessionLocation,
                    )
                    // The full-width strip is shadowHeight tall and painted with
                    // shadowToBackgroundGradient directly below the search bar.
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(BokaTheme.shapes.shadowHeight)
                            .graphicsLayer {
                                // Reading the State inside graphicsLayer defers the read to the
                                // layer phase, so alpha changes update only this layer and do not
                                // recompose the Column or the search bar.
                                alpha = backdropGradientAlpha.value
                            }
                            .background(
                                brush = shadowToBackgroundGradient,
                            ),
                    )
                }
            }
        }
    }
}
