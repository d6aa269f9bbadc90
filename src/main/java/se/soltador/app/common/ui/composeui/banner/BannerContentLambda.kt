/*
 * Packs seven composable bodies behind one Function4 so that one class can serve as several
 * content lambdas, chosen by caseIndex. Cases 0 to 2 build banner bodies for a ColumnScope that
 * take a Boolean saying whether the banner shows an image. Case 3 and above build navigation
 * destinations for an AnimatedContentScope that read their inputs from a NavBackStackEntry. The
 * two captured values are untyped and are cast to whatever the chosen case needs, so the caller
 * must pair each caseIndex with matching values. invoke builds the chosen lambda and forwards its
 * four arguments to it unchanged, and nothing changes after construction.
 */
package se.soltador.app.common.ui.composeui.banner

import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import se.soltador.app.extensions.decodeBase64
import se.soltador.app.extensions.parseColor
import se.soltador.app.manager.amplitude.BannerData
import se.soltador.app.screen.account.login.NavigationCallback
import se.soltador.app.screen.account.login.profile.CreateProfileScreen
import se.soltador.app.screen.account.login.profile.CreateProfileViewModel
import se.soltador.app.screen.account.login.welcome.EmailAccountLoginStepScreen
import se.soltador.app.screen.account.myaccount.edit.CompleteProfileScreen
import se.soltador.app.screen.account.myaccount.edit.EditProfileViewModel
import se.soltador.app.screen.booking.checkout.CheckoutButtonOrSessionHandler
import se.soltador.app.screen.booking.checkout.CheckoutNavigateBackAction
import se.soltador.app.screen.booking.checkout.klarna.KlarnaPaymentScreen
import se.soltador.app.utils.BannerCountdownTimerData
import se.soltador.design.mp.components.markdown.MarkdownText
import se.soltador.design.theme.BokaTheme
import se.soltador.design.theme.colors.ColorPrimitives

/**
 * The three properties are read only in invoke, so a captured value of the wrong type for its case
 * fails with ClassCastException at the cast there, not at construction.
 */
class BannerContentLambda(val caseIndex: Int, val capturedFirst: Any?, val capturedSecond: Any?) : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * This constructor stores otherFunction as capturedFirst and function as capturedSecond, so
     * its argument order is the reverse of the primary constructor's captured pair.
     */
    constructor(function: Function0<*>, otherFunction: Function<*>, caseIndex: Int) : this(caseIndex, otherFunction, function)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // Each call builds a fresh lambda from the captured values. Only 0 to 5 are matched by
        // value, so any other index, negative ones included, falls through to the Klarna
        // destination.
        val content: Any = when (caseIndex) {
            0 -> campaignContent(
                banner = capturedFirst as BannerData.Campaign,
                onCTAClick = capturedSecond as () -> Unit
            )

            1 -> topContent(
                banner = capturedFirst as BannerData.Top,
                onCTAClick = capturedSecond as () -> Unit
            )

            2 -> centeredContent(
                banner = capturedFirst as BannerData.Centered,
                countdown = capturedSecond as BannerCountdownTimerData?
            )

            3 -> createProfileContent(
                navigate = capturedFirst as androidx.compose.runtime.d,
                onBack = capturedSecond as () -> Unit
            )

            4 -> completeProfileContent(
                navigate = capturedFirst as (Any?) -> Unit,
                onBack = capturedSecond as () -> Unit
            )

            // The order flips here: capturedFirst is the back handler and capturedSecond the
            // navigation callback, unlike cases 3 and 4, where navigate comes first.
            5 -> emailLoginContent(
                onBack = capturedFirst as (NavigationCallback) -> Unit,
                navigate = capturedSecond as NavigationCallback
            )

            else -> klarnaContent(
                onBack = capturedFirst as CheckoutNavigateBackAction,
                onPayment = capturedSecond as CheckoutButtonOrSessionHandler
            )
        }
        // A composable lambda is compiled to a Function4 taking the receiver, the argument, the Composer and the change flags
        return (content as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(p1, p2, p3, p4)
    }

    /**
     * The campaign body shows optional markdown text, then a weighted spacer that pushes the CTA
     * to the bottom of the column, then an optional full-width CTA aligned to the start. When
     * hasImage is true the text gets end padding of ImageHeight to leave room for the image. When
     * it is false the padding is 0.dp.
     */
    private fun campaignContent(
        banner: BannerData.Campaign,
        onCTAClick: () -> Unit,
    ): @Composable ColumnScope.(Boolean) -> Unit = { hasImage ->
        banner.text?.let {
            // Each color falls back to a theme primitive whenever parseColor gives null. Here the
            // link falls back to campaignLink, not to the bannerLink used by the other banners.
            val textColor = banner.textColor.parseColor()
                ?: ColorPrimitives.bannerText
            val linkColor = banner.linkColor.parseColor()
                ?: ColorPrimitives.campaignLink
            MarkdownText(
                text = it,
                modifier = Modifier.padding(end = if (hasImage) ImageHeight else 0.dp),
                styles = rememberMarkdownTextStyles(
                    default = textColor,
                    link = linkColor,
                )
            )
        }

        Spacer(
            modifier = Modifier.weight(1f)
        )

        banner.cta?.let {
            // A null cta means no button, but the spacer above still takes the spare height.
            BannerCta(
                cta = it,
                onClick = onCTAClick,
                alignment = Arrangement.Start,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }

    /**
     * The top body ignores the image flag. The title sits at the top, and after the weighted
     * spacer the text and CTA share a row at the bottom.
     */
    private fun topContent(
        banner: BannerData.Top,
        onCTAClick: () -> Unit,
    ): @Composable ColumnScope.(Boolean) -> Unit = { _ ->
        banner.title?.let {
            val textColor = banner.textColor.parseColor()
                ?: ColorPrimitives.bannerText
            val linkColor = banner.linkColor.parseColor()
                ?: ColorPrimitives.bannerLink
            MarkdownText(
                text = it,
                styles = rememberMarkdownTextStyles(
                    default = textColor,
                    link = linkColor
                )
            )
        }

        Spacer(
            modifier = Modifier.weight(1f)
        )

        Row(
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.End,
        ) {
            // The colors are parsed again for the text because the title block and this block are
            // independent, so either one can show without the other.
            banner.text?.let {
                val textColor = banner.textColor.parseColor()
                    ?: ColorPrimitives.bannerText
                val linkColor = banner.linkColor.parseColor()
                    ?: ColorPrimitives.bannerLink
                // weight(1f) gives the text all the row width left after the CTA takes its own
                // size, and the end padding keeps the text from touching the CTA.
                MarkdownText(
                    text = it,
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = BokaTheme.spacing.medium),
                    styles = rememberMarkdownTextStyles(
                        default = textColor,
                        link = linkColor
                    )
                )
            }

            // Because the row uses Arrangement.End, the CTA sits at the right edge even when text
            // is null.
            banner.cta?.let {
                BannerCta(
                    cta = it,
                    onClick = onCTAClick,
                    alignment = Arrangement.End
                )
            }
        }
    }

    /**
     * The centered body ignores the image flag. It shows full-width centred text and then, only
     * when countdown is non-null, a row of four time units. banner.bannerCountdown is read only
     * when a countdown is present.
     */
    private fun centeredContent(
        banner: BannerData.Centered,
        countdown: BannerCountdownTimerData?,
    ): @Composable ColumnScope.(Boolean) -> Unit = { _ ->
        banner.text?.let {
            val textColor = banner.textColor.parseColor()
                ?: ColorPrimitives.bannerText
            val linkColor = banner.linkColor.parseColor()
                ?: ColorPrimitives.bannerLink
            MarkdownText(
                text = it,
                modifier = Modifier.fillMaxWidth(),
                styles = rememberMarkdownTextStyles(
                    default = textColor,
                    link = linkColor,
                    textAlignment = TextAlign.Center,
                )
            )
        }

        countdown?.let {
            val days = countdown.days
            val hours = countdown.hours
            val minutes = countdown.minutes
            val seconds = countdown.seconds
            // Digits and separators share one color, taken from colorCountdown when it parses and
            // from bannerText otherwise.
            val color = banner.bannerCountdown.colorCountdown?.parseColor()
                ?: ColorPrimitives.bannerText
            // spacedBy with CenterHorizontally puts equal small gaps between the seven children
            // (four units and three separators) and centres the group as a whole.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // isLast is true for a unit only when every smaller unit is at zero. At 1d
                // 00:00:00 all four flags are true. At 1d 00:00:01 only the seconds flag is true,
                // and seconds is always true.
                CountdownContent(
                    time = days,
                    timeLimit = 1000,
                    type = "d",
                    isLast = hours == 0 && minutes == 0 && seconds == 0,
                    modifier = null,
                    color = color
                )

                TimeSeparator(
                    textColor = color,
                    textStyle = BokaTheme.typography.heading.large
                )

                // At 0d 05:00:00 this flag is true, because minutes and seconds are zero, while
                // the days flag is false because hours is 5.
                CountdownContent(
                    time = hours,
                    timeLimit = 23,
                    type = "h",
                    isLast = minutes == 0 && seconds == 0,
                    modifier = null,
                    color = color
                )

                TimeSeparator(
                    textColor = color,
                    textStyle = BokaTheme.typography.heading.large
                )

                CountdownContent(
                    time = minutes,
                    timeLimit = 59,
                    type = "m",
                    isLast = seconds == 0,
                    modifier = null,
                    color = color
                )

                TimeSeparator(
                    textColor = color,
                    textStyle = BokaTheme.typography.heading.large
                )

                CountdownContent(
                    time = seconds,
                    timeLimit = 59,
                    type = "s",
                    isLast = true,
                    modifier = null,
                    color = color
                )
            }
        }
    }

    /**
     * Nothing renders unless both the email and token arguments are present and decodeBase64
     * returns non-null for each. A null arguments bundle is replaced by Bundle.EMPTY, so its
     * lookups return null and nothing renders either.
     */
    private fun createProfileContent(
        navigate: androidx.compose.runtime.d,
        onBack: () -> Unit,
    ): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
        val args = entry.arguments ?: Bundle.EMPTY
        val email = args.getString("email")?.decodeBase64()
        val token = args.getString("token")?.decodeBase64()
        if (email != null && token != null) {
            // viewModel keys the instance to the current ViewModelStoreOwner and runs the
            // initializer only when no instance exists yet. So email and token are captured once
            // per owner, and later argument changes do not recreate the view model.
            CreateProfileScreen(
                viewModel = viewModel(
                    key = null,
                    initializer = {
                        CreateProfileViewModel(
                            email = email,
                            token = token
                        )
                    }
                ),
                onBack = onBack,
                navigate = navigate
            )
        }
    }

    /**
     * This destination reads nothing from the entry. CompleteProfileScreen gets onBack and
     * navigate positionally, and its EditProfileViewModel is built with no arguments and reused
     * within the current ViewModelStoreOwner.
     */
    private fun completeProfileContent(
        navigate: (Any?) -> Unit,
        onBack: () -> Unit,
    ): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { _ ->
        CompleteProfileScreen(
            onBack,
            navigate,
            viewModel = viewModel(
                key = null,
                initializer = { EditProfileViewModel() }
            )
        )
    }

    /**
     * This destination reads nothing from the entry and passes viewModel = null straight through,
     * leaving that choice to EmailAccountLoginStepScreen.
     */
    private fun emailLoginContent(
        onBack: (NavigationCallback) -> Unit,
        navigate: NavigationCallback,
    ): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { _ ->
        EmailAccountLoginStepScreen(
            onBack = onBack,
            navigate = navigate,
            viewModel = null,
        )
    }

    /**
     * Unlike createProfileContent, this destination handles a null arguments bundle with safe
     * calls. Both clientToken and sessionId must decode to non-null values, or nothing is
     * composed.
     */
    private fun klarnaContent(
        onBack: CheckoutNavigateBackAction,
        onPayment: CheckoutButtonOrSessionHandler,
    ): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
        val args = entry.arguments
        val clientToken = args?.getString("clientToken")?.decodeBase64()
        val sessionId = args?.getString("sessionId")?.decodeBase64()
        if (clientToken != null && sessionId != null) {
            // remember, keyed on onPayment and sessionId, keeps one onComplete lambda across
            // recompositions and builds a new one only when either key changes. That lambda calls
            // onPayment with the session id, the value KlarnaPaymentScreen passes in, and two
            // nulls.
            KlarnaPaymentScreen(
                clientToken = clientToken,
                onBack = onBack,
                onComplete = remember(onPayment, sessionId) {
                    { onPayment(sessionId, it, null, null) }
                }
            )
        }
    }
}
