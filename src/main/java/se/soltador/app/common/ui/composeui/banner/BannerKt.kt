/*
 * Renders promotional banners in Compose: Banner picks one composable per BannerData subtype and
 * gives each a click callback that passes the same data back. Campaign and Top banners share
 * BannerLayout, which draws a background colour, an optional remote background image and, for
 * Campaign only, a left-aligned countdown image, then tells its content whether that countdown
 * image loaded. Each remote image keeps an INITIAL/SHOW/HIDE state: it stays composed while
 * INITIAL so loading can start, fades in on success and leaves composition on error. CountdownText
 * and rememberMarkdownTextStyles are small helpers the banners and callers can reuse.
 */
package se.soltador.app.common.ui.composeui.banner

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import se.soltador.app.extensions.toComposeColor
import se.soltador.app.manager.amplitude.BannerCTA
import se.soltador.app.manager.amplitude.BannerData
import se.soltador.app.manager.amplitude.CountdownWellnessData
import se.soltador.app.prod.R
import se.soltador.app.utils.DateTimeUtils.getRemainingDays
import se.soltador.design.components.BdLatoText
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.SecondaryButton
import se.soltador.design.mp.components.markdown.BDMarkdownTextDefaults
import se.soltador.design.mp.components.markdown.MarkdownTextStyles
import se.soltador.design.mp.components.scaffold.shimmerModifier
import se.soltador.design.theme.BokaTheme
import se.soltador.design.theme.ProvideBokaTheme
import se.soltador.design.util.rememberThrottledClick

/**
 * Used both as the countdown image width and as the Spacer width in CampaignBanner, so changing it
 * shifts the text and the image together.
 */
private val ImageWidth = 163.dp
private val ImageHeight = 167.dp
/**
 * Fixed height of the countdown image and minimum height of the content column once an image has
 * loaded.
 */
private val BannerHeight = 190.dp
/**
 * Shared frame for Campaign and Top banners: the Box is sized by the content Column, since both
 * images use matchParentSize or align inside it. The surface is clickable only when data.cta is
 * non-null, through a throttled wrapper. The content lambda gets true only after the countdown
 * image has loaded, so callers can leave room for it.
 */
@Composable
internal fun BannerLayout(
    data: BannerData,
    onClick: () -> Unit,
    contentPadding: PaddingValues,
    modifier: Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    content: @Composable ColumnScope.(Boolean) -> Unit,
) {
    // Starts INITIAL rather than HIDE because an image is composed, and therefore loaded, only
    // while its state is not HIDE.
    var countdownImageState by remember {
        mutableStateOf(
            BannerImageVisibility.INITIAL
        )
    }
    var backgroundImageState by remember {
        mutableStateOf(
            BannerImageVisibility.INITIAL
        )
    }
    // The alpha target is 1 only on SHOW, so a loading (INITIAL) image sits invisible at 0 and
    // then fades in; this one uses the default tween duration, the background uses 500 ms.
    val countdownImageAlpha by animateFloatAsState(
        targetValue = if (countdownImageState == BannerImageVisibility.SHOW) 1f else 0f,
        animationSpec = tween(),
        label = "Image animation"
    )
    val backgroundImageAlpha by animateFloatAsState(
        targetValue = if (backgroundImageState == BannerImageVisibility.SHOW) 1f else 0f,
        animationSpec = tween(500),
        label = "background Image animation"
    )
    // Minimum height of the content column. For example, a Campaign whose countdown or background
    // image loaded gets at least BannerHeight, while a Top banner always gets Dp.Unspecified,
    // which sets no minimum, so it wraps its text and the background is cropped to fit.
    val heightDp = when {
        countdownImageState == BannerImageVisibility.SHOW -> {
            BannerHeight
        }

        backgroundImageState == BannerImageVisibility.SHOW && data is BannerData.Campaign -> {
            BannerHeight
        }

        else -> Dp.Unspecified
    }

    // A null result from toComposeColor, such as for a missing colour, falls back to Transparent.
    val backgroundColor = data.backgroundColor.toComposeColor() ?: Color.Transparent
    // Background and Countdown Image
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                backgroundColor,
                shape = RectangleShape
            )
            .clickable(
                enabled = data.cta != null,
                onClick = rememberThrottledClick(onClick)
            )
            .shimmerModifier(),
        contentAlignment = Alignment.TopCenter,
    ) {
        // matchParentSize keeps the background from affecting the Box size; on load error the
        // image is removed, leaving only the colour.
        if (backgroundImageState != BannerImageVisibility.HIDE) {
            AsyncImage(
                model = data.backgroundUrl,
                contentDescription = null,
                modifier = Modifier
                    .matchParentSize()
                    .alpha(backgroundImageAlpha),
                onSuccess = { backgroundImageState = BannerImageVisibility.SHOW },
                onError = { backgroundImageState = BannerImageVisibility.HIDE },
                contentScale = ContentScale.Crop
            )
        }
        // Only Campaign data has an imageUrl here; for other subtypes this state stays INITIAL, so
        // content always receives false.
        if (countdownImageState != BannerImageVisibility.HIDE) {
            if (data is BannerData.Campaign) {
                AsyncImage(
                    model = data.imageUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .size(ImageWidth, BannerHeight)
                        .alpha(countdownImageAlpha),
                    onSuccess = { countdownImageState = BannerImageVisibility.SHOW },
                    onError = { countdownImageState = BannerImageVisibility.HIDE },
                    contentScale = ContentScale.Crop
                )
            }
        }

        // The only child that sizes the Box; heightIn enforces heightDp as a minimum without
        // capping taller content.
        Column(
            modifier = Modifier
                .heightIn(min = heightDp)
                .padding(contentPadding),
            verticalArrangement = verticalArrangement,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The flag is recomputed on every state change, so content reflows from 0 to
            // ImageWidth offset when the image arrives.
            content.invoke(this, countdownImageState == BannerImageVisibility.SHOW)
        }
    }
}

/**
 * Each branch wraps onClick so the callback receives the original data object rather than a
 * subtype-specific value.
 */
@Composable
fun Banner(
    data: BannerData,
    onClick: (BannerData) -> Unit,
    modifier: Modifier = Modifier,
) {
    when (data) {
        is BannerData.Centered -> CenteredCountdownBanner(
            modifier = modifier,
            data = data,
            onClick = { onClick.invoke(data) },
        )

        is BannerData.Campaign -> CampaignBanner(
            modifier = modifier,
            campaign = data,
            onClick = { onClick.invoke(data) },
        )

        is BannerData.Top -> TopBanner(
            modifier = modifier,
            top = data,
            onClick = { onClick.invoke(data) }
        )

        is BannerData.Image -> ImageBanner(
            modifier = modifier,
            image = data,
            onClick = { onClick.invoke(data) },
        )

        is BannerData.Countdown -> CountdownBanner(
            modifierBanner = modifier,
            data = data,
            onClick = { onClick.invoke(data) },
        )
    }
}

/**
 * The button always renders with the light Boka theme, whatever theme the surrounding app uses.
 * Its onClick is passed through unthrottled, unlike the banner surface in BannerLayout.
 */
@Composable
fun BannerCta(
    data: BannerCTA,
    onClick: () -> Unit,
    horizontalPosition: Arrangement.Horizontal,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = horizontalPosition,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ProvideBokaTheme(darkTheme = false) {

            SecondaryButton(
                text = data.title,
                size = ButtonSize.MEDIUM,
                onClick = onClick,
            )
        }

    }
}

/**
 * Lays the countdown, text, period and optional CTA in a centred column, pushed right when the
 * countdown image is visible.
 */
@Composable
fun CampaignBanner(
    modifier: Modifier = Modifier,
    campaign: BannerData.Campaign,
    onClick: () -> Unit,
) {
    BannerLayout(
        data = campaign,
        modifier = modifier,
        onClick = onClick,
        contentPadding = PaddingValues(BokaTheme.spacing.medium),
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
    ) { isCountdownImageVisible ->
        Row(
            modifier = Modifier.padding(horizontal = BokaTheme.spacing.medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Matches the countdown image width so the text never overlaps it; width is 0 while
            // loading or after a load error.
            Spacer(modifier = Modifier.width(if (isCountdownImageVisible) ImageWidth else 0.dp))

            Column(
                verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Shown only when both dates are present, parse, and today falls inside the range;
                // otherwise it takes no space.
                CountdownText(
                    startDate = campaign.startDate,
                    endDate = campaign.endDate,
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(
                        color = campaign.textColor.toComposeColor() ?: Color.White,
                        textAlign = TextAlign.Start
                    ),
                )

                // Limited to two lines with an ellipsis so long text cannot grow the banner
                // without bound; white is the fallback colour.
                Text(
                    text = campaign.text.orEmpty(),
                    style = MaterialTheme.typography.bodyLarge,
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    color = campaign.textColor.toComposeColor() ?: Color.White,
                )

                BdLatoText(
                    text = campaign.period.orEmpty(),
                    modifier = Modifier.fillMaxWidth(),
                    bdTypography = BokaTheme.typography.bodyLarge,
                    textAlign = TextAlign.Center,
                    color = campaign.textColor.toComposeColor() ?: Color.White,
                )

                // The CTA button triggers the same onClick as the banner surface, so both report
                // the same click to the caller.
                campaign.cta?.let {
                    BannerCta(
                        data = it,
                        onClick = onClick,
                        horizontalPosition = Arrangement.Center
                    )
                }
            }
        }
    }
}

/**
 * Standalone image banner that bypasses BannerLayout, so it has no background colour and no text.
 */
@Composable
fun ImageBanner(
    modifier: Modifier,
    image: BannerData.Image,
    onClick: () -> Unit,
) {
    var imageState by remember {
        mutableStateOf(
            BannerImageVisibility.INITIAL
        )
    }
    val imageAlpha by animateFloatAsState(
        targetValue = if (imageState == BannerImageVisibility.SHOW) 1f else 0f,
        animationSpec = tween(500),
        label = "background Image animation"
    )
    // After a load error the whole banner leaves composition and takes no space in the list.
    if (imageState != BannerImageVisibility.HIDE) {
        // The height reference is clamped to at least 1 before dividing, so 16 by 9 gives about
        // 1.78 and 16 by 0 gives 16. The alpha sits before shimmerModifier in the chain.
        AsyncImage(
            modifier = modifier
                .fillMaxWidth()
                .aspectRatio(image.widthReference / if (image.heightReference < 1f) 1f else image.heightReference)
                .clickable(
                    enabled = image.cta != null,
                    onClick = rememberThrottledClick(onClick)
                )
                .alpha(imageAlpha)
                .shimmerModifier(),
            model = image.backgroundUrl,
            onSuccess = { imageState = BannerImageVisibility.SHOW },
            onError = { imageState = BannerImageVisibility.HIDE },
            contentDescription = image.backgroundAltText,
            contentScale = ContentScale.Fit,
        )
    }
}

/**
 * Same layout as CampaignBanner without the Spacer; BannerLayout never shows a countdown image for
 * Top data, so the flag is not used.
 */
@Composable
fun TopBanner(
    modifier: Modifier,
    top: BannerData.Top,
    onClick: () -> Unit,
) {
    BannerLayout(
        data = top,
        modifier = modifier,
        onClick = onClick,
        contentPadding = PaddingValues(BokaTheme.spacing.medium),
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
    ) { isCountdownImageVisible ->

        Column(
            verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CountdownText(
                startDate = top.startDate,
                endDate = top.endDate,
                modifier = Modifier.fillMaxWidth(),
                textStyle = TextStyle(
                    color = top.textColor.toComposeColor() ?: Color.White,
                    textAlign = TextAlign.Start
                )
            )

            Text(
                text = top.text.orEmpty(),
                style = MaterialTheme.typography.bodyLarge,
                textAlign = TextAlign.Center,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                color = top.textColor.toComposeColor() ?: Color.White,

                )

            BdLatoText(
                text = top.period.orEmpty(),
                modifier = Modifier.fillMaxWidth(),
                bdTypography = BokaTheme.typography.bodyLarge,
                textAlign = TextAlign.Center,
                color = top.textColor.toComposeColor() ?: Color.White,

                )

            // Omitted entirely when cta is null, which also leaves the banner surface unclickable
            // in BannerLayout.
            top.cta?.let {
                BannerCta(
                    data = it, onClick = onClick, horizontalPosition = Arrangement.Center
                )
            }
        }

    }
}

/**
 * "Wellness countdown N": the whole days left until [endDate]. Nothing is shown outside
 * [startDate]..[endDate], or when a date is missing or is not yyyy-MM-dd.
 */
@Composable
internal fun CountdownText(
    startDate: String?,
    endDate: String?,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = TextStyle.Default,
) {
    // Returning early emits nothing, so callers reserve no space for the text.
    if (startDate == null || endDate == null) return
    // A null from getRemainingDays, outside the range or on a bad date, also ends composition of
    // the text here.
    val days = CountdownWellnessData(startDate, endDate).getRemainingDays() ?: return
    // The day count is passed as the format argument of the wellness_countdown string resource.
    Text(text = stringResource(R.string.wellness_countdown, days), modifier = modifier, style = textStyle)
}

/**
 * Rebuilt only when textColor, linkColor or textAlign changes; bold, italic, strikethrough and all
 * six headings keep the defaults unchanged.
 */
@Composable
fun rememberMarkdownTextStyles(
    textColor: Color,
    linkColor: Color,
    textAlign: TextAlign = TextAlign.Start,
): MarkdownTextStyles = remember(textColor, linkColor, textAlign) {
    // Copying from the defaults means only the body text colour and alignment and the link colour
    // differ from the shared markdown style.
    val defaultStyles = BDMarkdownTextDefaults.defaultStyles
    MarkdownTextStyles(
        text = defaultStyles.text.copy(
            color = textColor,
            textAlign = textAlign,
        ),
        bold = defaultStyles.bold,
        italic = defaultStyles.italic,
        strikethrough = defaultStyles.strikethrough,
        link = defaultStyles.link.copy(
            color = linkColor,
        ),
        h1 = defaultStyles.h1,
        h2 = defaultStyles.h2,
        h3 = defaultStyles.h3,
        h4 = defaultStyles.h4,
        h5 = defaultStyles.h5,
        h6 = defaultStyles.h6
    )
}
