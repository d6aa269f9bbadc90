/*
 * Shows two kinds of banner that count down to an end timestamp and hide themselves once it
 * passes. rememberCountdownTimerData reads the clock once to get the milliseconds left, then a
 * once-per-second effect raises an elapsed counter. Every recomposition splits the remainder into
 * days, hours, minutes and seconds. CenteredCountdownBanner and CountdownBanner place their
 * content in BannerLayout only while time remains; the content draws markdown text, then
 * CountdownRow, which lays out CountdownItem cells with TimeSeparator between them. AnimatedNumber
 * slides each digit to its next value and wraps below zero to the unit's maximum.
 */
package se.soltador.app.common.ui.composeui.banner

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import se.soltador.app.manager.amplitude.BannerData
import se.soltador.app.manager.amplitude.BannerCountdownData
import se.soltador.app.extensions.toComposeColor
import se.soltador.app.prod.R
import se.soltador.app.utils.BannerCountdownTimerData
import se.soltador.design.misc.AutoSizeText
import se.soltador.design.mp.components.markdown.MarkdownText
import se.soltador.design.mp.components.theme.defaultLineHeightStyle
import se.soltador.design.mp.components.util.animateCountdownProgress
import se.soltador.design.theme.BokaTheme
import se.soltador.design.theme.colors.ColorPrimitives
import java.util.Locale
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

/**
 * Large bold digit style that CountdownItem uses for each unit's number.
 */
val numberTextStyle =
    TextStyle(
        fontSize = 54.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily.SansSerif,
        lineHeight = 58.sp,
        lineHeightStyle = defaultLineHeightStyle,
    )

val labelTextStyle =
    TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.SansSerif,
        lineHeight = 18.sp,
        lineHeightStyle = defaultLineHeightStyle,
    )

@Composable
private fun rememberCountdownTimerData(
    bannerCountdown: BannerCountdownData,
): BannerCountdownTimerData {
    // Counts elapsed ticks from the first composition. The clock is read only when endMs is first
    // remembered, so the time left comes from the delay ticks, not from fresh clock reads.
    val elapsedMs = remember { mutableLongStateOf(0L) }
    val endMs =
        remember {
            val currentTime = ZonedDateTime.ofInstant(Instant.now(), ZoneId.of("Europe/Stockholm"))
            mutableLongStateOf(
                try {
                    val endCountdown = Instant.ofEpochMilli(bannerCountdown.end)
                    val zone = ZoneId.of("Europe/Stockholm")
                    val endOfDayTime = endCountdown.atZone(zone)

                    // The millisecond gap between two ZonedDateTimes is the gap between their
                    // instants, so the zone does not change it. An end already in the past gives a
                    // negative value, and a failure converting the end value gives -1; both mean
                    // no time left.
                    ChronoUnit.MILLIS.between(currentTime, endOfDayTime)
                } catch (_: Exception) {
                    -1L
                },
            )
        }

    // Ticks once per second until the remaining time has elapsed
    LaunchedEffect(Unit) {
        // The loop stops once elapsed reaches or passes end, so the last tick leaves diffMs at
        // zero or below. With a non-positive endMs it never runs.
        while (elapsedMs.longValue < endMs.longValue) {
            delay(1000L)
            elapsedMs.longValue += 1000L
        }
    }

    // Example: diffMs 90,061,000 is 1 day (86,400,000), then 1 hour from the remaining 3,661,000,
    // then 1 minute from 61,000, leaving 1 second.
    val diffMs = endMs.longValue - elapsedMs.longValue
    val duration = Duration.ofMillis(diffMs)
    val d = duration.toDays()
    val h = duration.minusDays(d).toHours()
    val m = duration.minusDays(d).minusHours(h).toMinutes()
    val s = duration.minusDays(d).minusHours(h).minusMinutes(m).seconds

    // Exactly zero counts as no time left, so banners disappear on the tick that reaches zero
    // instead of showing all zeros.
    return BannerCountdownTimerData(
        isTimeLeft = diffMs > 0,
        days = d.toInt(),
        hours = h.toInt(),
        minutes = m.toInt(),
        seconds = s.toInt(),
    )
}

@Composable
fun CenteredCountdownBanner(
    modifier: Modifier?,
    data: BannerData.Centered,
    onClick: () -> Unit,
) {
    val bannerCountdown = data.bannerCountdown
    // With no countdown data the banner still renders, just without a timer. With countdown data
    // it is hidden once the remainder is used up.
    val bannerCountdownData = bannerCountdown?.let { rememberCountdownTimerData(it) }
    if (bannerCountdown != null && bannerCountdownData?.isTimeLeft == false) return

    BannerLayout(
        data = data,
        onClick = onClick,
        contentPadding = PaddingValues(BokaTheme.spacing.centeredBannerPadding),
        modifier = modifier ?: Modifier,
    ) {
        CenteredCountdownBannerContent(
            bannerData = data,
            bannerCountdownData = bannerCountdownData,
        )
    }
}

@Composable
fun CountdownBanner(
    modifierBanner: Modifier?,
    data: BannerData.Countdown,
    onClick: () -> Unit,
) {
    // Countdown data is required for this banner type, so the timer is always created and the
    // whole banner is gated on it.
    val countdownComposableData = rememberCountdownTimerData(data.bannerCountdown)

    if (countdownComposableData.isTimeLeft) {
        BannerLayout(
            data = data,
            onClick = onClick,
            contentPadding = PaddingValues(BokaTheme.spacing.countdownBannerPadding),
            modifier = modifierBanner ?: Modifier,
        ) {
            CountdownBannerContent(
                bannerData = data,
                bannerCountdownData = countdownComposableData,
                onBannerClick = onClick,
            )
        }
    }
}

/**
 * The centred banner's markdown text, then the countdown when there is timer data. Colours that do
 * not parse fall back to the banner text and link primitives.
 */
@Composable
private fun CenteredCountdownBannerContent(
    bannerData: BannerData.Centered,
    bannerCountdownData: BannerCountdownTimerData?,
) {
    val textColor = bannerData.textColor.toComposeColor() ?: ColorPrimitives.bannerText
    bannerData.text?.let {
        MarkdownText(
            text = it,
            modifier = Modifier.fillMaxWidth(),
            styles = rememberMarkdownTextStyles(
                textColor = textColor,
                linkColor = bannerData.linkColor.toComposeColor() ?: ColorPrimitives.bannerLink,
                textAlign = TextAlign.Center,
            ),
        )
    }
    bannerCountdownData?.let {
        // Digits and unit labels share one colour here, falling back to the banner's text colour.
        val countdownColor = bannerData.bannerCountdown?.colorCountdown.toComposeColor() ?: textColor
        CountdownRow(it, countdownColor, countdownColor)
    }
}

/**
 * The countdown banner's markdown text, the countdown and the CTA when there is one; the CTA calls
 * the banner's own click handler. Digits fall back to black and unit labels to the secondary
 * content colour.
 */
@Composable
private fun CountdownBannerContent(
    bannerData: BannerData.Countdown,
    bannerCountdownData: BannerCountdownTimerData,
    onBannerClick: () -> Unit,
) {
    bannerData.text?.let {
        MarkdownText(
            text = it,
            styles = rememberMarkdownTextStyles(
                textColor = bannerData.textColor.toComposeColor() ?: ColorPrimitives.black,
                linkColor = bannerData.linkColor.toComposeColor() ?: ColorPrimitives.bannerLink,
            ),
        )
    }
    CountdownRow(
        bannerCountdownData,
        bannerData.bannerCountdown.colorCountdown.toComposeColor() ?: ColorPrimitives.black,
        bannerData.bannerCountdown.timeDescriptionColor.toComposeColor() ?: BokaTheme.colors.content.secondary,
        Modifier.padding(top = BokaTheme.spacing.medium),
    )
    bannerData.cta?.let {
        BannerCta(it, onBannerClick, Arrangement.Center, Modifier.fillMaxWidth().padding(top = BokaTheme.spacing.medium))
    }
}

/**
 * Days, hours, minutes and seconds with separators between them. A unit animates to its next value
 * exactly when every smaller unit is at zero, so it rolls over on the coming tick.
 */
@Composable
private fun CountdownRow(timer: BannerCountdownTimerData, color: Color, labelColor: Color, modifier: Modifier = Modifier) {
    // Each Triple holds the current value, the value shown after wrapping below zero, and the
    // label resource. It is paired with the animate flag. Example: at 2 d 0 h 0 m 0 s, every flag
    // is true, so days roll to 1 together with hours, minutes and seconds.
    val units = listOf(
        Triple(timer.days, 1000, R.string.banner_countdown_days) to (timer.hours == 0 && timer.minutes == 0 && timer.seconds == 0),
        Triple(timer.hours, 23, R.string.banner_countdown_hours) to (timer.minutes == 0 && timer.seconds == 0),
        Triple(timer.minutes, 59, R.string.banner_countdown_minutes) to (timer.seconds == 0),
        Triple(timer.seconds, 59, R.string.banner_countdown_seconds) to true,
    )
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.extraSmall, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top,
    ) {
        // The Pair is destructured into the Triple and its animate flag.
        units.forEachIndexed { index, (unit, animate) ->
            // Separators take the digit colour at half opacity, so they stay lighter than digits.
            if (index > 0) TimeSeparator(color.copy(alpha = 0.5f))
            CountdownItem(
                value = unit.first,
                maxValue = unit.second,
                label = stringResource(unit.third).lowercase(Locale.ROOT),
                animate = animate,
                modifier = Modifier.weight(1f),
                layoutColor = color,
                labelColor = labelColor,
            )
        }
    }
}

@Composable
private fun CountdownContent(
    value: Int,
    maxValue: Int,
    label: String,
    animate: Boolean,
    modifier: Modifier = Modifier,
    layoutColor: Color,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        AnimatedNumber(
            animate = animate,
            value = value,
            maxValue = maxValue,
        ) { number ->
            Text(
                text = "$number$label",
                color = layoutColor,
                style = labelTextStyle,
            )
        }
    }
}

@Composable
internal fun CountdownItem(
    value: Int,
    maxValue: Int,
    label: String,
    animate: Boolean,
    modifier: Modifier,
    layoutColor: Color,
    labelColor: Color,
) {
    // Number and label are stacked in one fixed 75 dp box, both centred. The label is shifted
    // vertically by countdownLabelOffset so it clears the digits.
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier.padding(BokaTheme.spacing.countdownItemPadding).size(75.dp),
    ) {
        AnimatedNumber(
            animate = animate,
            value = value,
            maxValue = maxValue,
        ) { newNumber ->
            Text(
                text = newNumber.toString(),
                color = layoutColor,
                style = numberTextStyle,
            )
        }
        // Label text is auto-sized onto a single line so long unit names fit the fixed cell.
        AutoSizeText(
            text = label,
            modifier = Modifier.offset(0.dp, BokaTheme.spacing.countdownLabelOffset),
            color = labelColor,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = BokaTheme.typography.label.small,
        )
    }
}

@Composable
private fun AnimatedNumber(
    animate: Boolean,
    value: Int,
    maxValue: Int,
    content: @Composable (Int) -> Unit,
) {
    // When animate is false, progress stays 0 and the shown number is always value.
    var progress = 0f
    if (animate) {
        progress = animateCountdownProgress(value)
    }
    // Once the progress for the current value reaches 1, the next lower value is shown before
    // value itself changes.
    val showNext = progress >= 1f

    // The next value wraps around to the maximum once it passes zero
    val targetValue =
        if (showNext) {
            // Example: with maxValue 59, value 0 rolls over to 59.
            if (value - 1 >= 0) value - 1 else maxValue
        } else {
            // Until then the displayed target is the real value, so the digit matches the timer.
            value
        }

    // A new number enters from above (its start offset is minus its height) while the old one
    // leaves downward, which gives a rolling-down effect.
    AnimatedContent(
        targetState = targetValue,
        transitionSpec = {
            slideInVertically { height -> -height } togetherWith slideOutVertically { height -> height }
        },
        label = "Animate text",
    ) { newNumber ->
        content(newNumber)
    }
}

@Composable
internal fun TimeSeparator(
    layoutColor: Color,
    labelTextStyle: TextStyle = BokaTheme.typography.title.large,
) {
    Text(
        text = ":",
        color = layoutColor,
        style = labelTextStyle,
    )
}
