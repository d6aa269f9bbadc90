package se.soltador.app.common.ui.composeui.banner

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import se.soltador.app.manager.amplitude.BannerData
import se.soltador.app.manager.amplitude.BannerCountdownData
import se.soltador.app.utils.BannerCountdownTimerData
import se.soltador.design.misc.AutoSizeText
import se.soltador.design.mp.components.theme.defaultLineHeightStyle
import se.soltador.design.mp.components.util.animateCountdownProgress
import se.soltador.design.theme.BokaTheme
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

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
    val elapsedMs = remember { mutableLongStateOf(0L) }
    // The end is computed only once, at first composition. After that, remaining time comes only
    // from the one-second ticks, not from the clock.
    val endMs =
        remember {
            val currentTime = ZonedDateTime.ofInstant(Instant.now(), ZoneId.of("Europe/Stockholm"))
            mutableLongStateOf(
                try {
                    val endCountdown = Instant.ofEpochMilli(bannerCountdown.end)
                    val zone = ZoneId.of("Europe/Stockholm")
                    val endOfDayTime = endCountdown.atZone(zone)

                    // Both instants sit in the same zone, so this is the plain millisecond gap to
                    // the end. A past end gives a negative value, so no time is left.
                    ChronoUnit.MILLIS.between(currentTime, endOfDayTime)
                } catch (_: Exception) {
                    -1L
                },
            )
        }

    // Ticks once per second until the remaining time has elapsed
    LaunchedEffect(Unit) {
        // When endMs is zero or negative, the loop never runs and the banner stays hidden.
        while (elapsedMs.longValue < endMs.longValue) {
            delay(1000L)
            elapsedMs.longValue += 1000L
        }
    }

    // Example: diffMs 90061000 splits into 1 day, 1 hour, 1 minute and 1 second.
    val diffMs = endMs.longValue - elapsedMs.longValue
    val duration = Duration.ofMillis(diffMs)
    val d = duration.toDays()
    // Each unit is what remains after removing the larger units, so hours stay in 0..23 and
    // minutes and seconds in 0..59 while time is left.
    val h = duration.minusDays(d).toHours()
    val m = duration.minusDays(d).minusHours(h).toMinutes()
    val s = duration.minusDays(d).minusHours(h).minusMinutes(m).seconds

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
    val bannerCountdownData = bannerCountdown?.let { rememberCountdownTimerData(it) }
    // A banner without countdown data is still shown with null timer data. Only an expired
    // countdown hides it.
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
    val countdownComposableData = rememberCountdownTimerData(data.bannerCountdown)

    // Each tick recomposes this, so the banner disappears as soon as the countdown ends.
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
        AutoSizeText(
            text = label,
            modifier = Modifier.offset(0.dp, BokaTheme.spacing.countdownLabelOffset),
            color = labelColor,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = BokaTheme.typography.labels.countdownLabel,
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
    var progress = 0f
    // When animate is false, progress stays 0, showNext stays false and the value is shown
    // unchanged.
    if (animate) {
        progress = animateCountdownProgress(value)
    }
    val showNext by remember { derivedStateOf { progress >= 1f } }

    // The next value wraps around to zero once it passes the maximum
    val targetValue =
        if (showNext) {
            // Example: with maxValue 59, value 59 rolls over to 0.
            if (value + 1 <= maxValue) value + 1 else 0
        } else {
            value
        }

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
    labelTextStyle: TextStyle = BokaTheme.typography.timer.separator,
) {
    Text(
        text = ":",
        color = layoutColor,
        style = labelTextStyle,
    )
}
