/*
 * Renders a booking summary card from stateless Compose pieces that take everything from their
 * parameters. BookingCard wraps a clickable Card around BookingCardRow, then the caller's action
 * composables, then an optional rating section. BookingCardRow places an optional merchant logo,
 * the BookingDetails column and, only when it has its own click handler, a trailing arrow.
 * BookingDetails turns the BookingStatus into a label, text colour and badge background for
 * StatusBadge, then stacks the title, date and optional place and price. RatingSection shows
 * either a fixed rating or an interactive star picker.
 */
package se.soltador.app.screen.booking.checkout.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import se.soltador.app.common.model.BookingStatus
import se.soltador.app.common.ui.composeui.StarRating
import se.soltador.app.common.ui.composeui.BookingAlreadyRated
import se.soltador.app.prod.R
import se.soltador.design.components.Card
import se.soltador.design.components.avatar.MerchantLogo
import se.soltador.design.components.avatar.MerchantLogoSize
import se.soltador.design.icons.Icons
import se.soltador.design.mp.components.BDHorizontalDivider
import se.soltador.design.theme.BokaTheme
import se.soltador.design.theme.colors.ColorPrimitives

/**
 * BookingCardRow passes this to heightIn, so a row with no logo and a short text is still at least
 * 48dp tall.
 */
val CardMinHeight = 48.dp

@Composable
fun BookingCard(
    title: String,
    logoUrl: String?,
    startDate: String,
    place: String?,
    price: String?,
    durationMinutes: Int,
    status: BookingStatus,
    rating: Int?,
    actions: List<@Composable () -> Unit>,
    onRatingChanged: ((Int) -> Unit)?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier.clickable(onClick = onClick),
        contentPadding = PaddingValues(BokaTheme.spacing.md),
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.md)
    ) {
        // The padding is zero because Card already applies md content padding. No onClick is
        // passed, so the row draws no arrow and taps go to the Card's own clickable.
        BookingCardRow(
            logoUrl = logoUrl,
            title = title,
            startDate = startDate,
            place = place,
            price = price,
            status = status,
            padding = PaddingValues(0.dp)
        )

        // Each action is invoked in list order inside the Card's column, so each one gets md
        // spacing. An empty list adds nothing.
        actions.forEach { it() }

        // The section appears when a rating exists or one can be given. If both are null, nothing
        // is drawn, not even the divider.
        if (rating != null || onRatingChanged != null) {
            RatingSection(
                rating = rating,
                showDivider = false,
                onRatingChanged = onRatingChanged
            )
        }
    }
}

@Composable
fun BookingDetails(
    title: String,
    startDate: String,
    place: String?,
    price: String?,
    status: BookingStatus,
    modifier: Modifier = Modifier
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.xs),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier,
    ) {
        // These when expressions have no else branch, so any new status constant must be handled
        // in all three blocks before this compiles.
        val statusText = when (status) {
            BookingStatus.CONFIRMED -> stringResource(R.string.confirmed)
            BookingStatus.CANCELLED -> stringResource(R.string.canceled)
            BookingStatus.FINISHED -> stringResource(R.string.completed)
        }
        val textColor: Color = when (status) {
            BookingStatus.CONFIRMED -> BokaTheme.colors.text.positive
            BookingStatus.CANCELLED -> BokaTheme.colors.text.negative
            BookingStatus.FINISHED -> ColorPrimitives.black
        }
        val backgroundColor = when (status) {
            BookingStatus.CONFIRMED -> BokaTheme.colors.background.positive
            BookingStatus.CANCELLED -> BokaTheme.colors.background.negative
            BookingStatus.FINISHED -> BokaTheme.colors.background.neutral
        }

        StatusBadge(
            text = statusText,
            textColor = textColor,
            backgroundColor = backgroundColor
        )

        HeadingText(text = title)

        SubtitleText(text = startDate)

        // Place and price are skipped when null. The spacedBy gap only falls between children that
        // are present.
        if (place != null) {
            CaptionText(text = place)
        }

        if (price != null) {
            Text(
                text = price,
                style = BokaTheme.typography.body.secondary,
                color = BokaTheme.colors.text.secondary,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}


@Composable
fun BookingCardRow(
    logoUrl: String?,
    title: String,
    startDate: String,
    place: String?,
    price: String?,
    status: BookingStatus,
    padding: PaddingValues,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null
) {
    // The clickable is applied before heightIn and padding, so the whole row, padding included,
    // responds to taps.
    val interactionModifier = if (onClick != null) modifier.clickable { onClick() } else modifier

    Row(
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.md),
        verticalAlignment = Alignment.CenterVertically,
        modifier = interactionModifier
            .heightIn(min = CardMinHeight)
            .padding(padding)
    ) {
        logoUrl?.let {
            MerchantLogo(
                logoUrl = it,
                size = MerchantLogoSize.S
            )
        }

        // weight(1f) gives the details whatever width the logo and arrow leave. Long text is then
        // ellipsized instead of pushing the arrow out of the row.
        BookingDetails(
            title = title,
            startDate = startDate,
            place = place,
            price = price,
            status = status,
            modifier = Modifier.weight(1f)
        )

        // The arrow only marks a row that is clickable. A null contentDescription leaves it out of
        // accessibility announcements.
        if (onClick != null) {
            Icon(painterResource(Icons.Arrows.right), contentDescription = null)
        }
    }
}

@Composable
fun StatusBadge(
    text: String,
    textColor: Color,
    backgroundColor: Color,
    modifier: Modifier = Modifier
) {
    // The clip gives the badge the theme's small shape. The rectangular background is then cut to
    // that shape, and the padding spaces the label inside the coloured area.
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .clip(BokaTheme.shapes.small)
            .background(
                color = backgroundColor,
                shape = RectangleShape
            )
            .padding(
                horizontal = 9.dp,
                vertical = 6.dp
            )
    ) {
        Text(
            text = text,
            color = textColor,
            style = BokaTheme.typography.body.label
        )
    }
}

/**
 * The heading is limited to two lines and ends with an ellipsis.
 */
@Composable
fun HeadingText(text: String) {
    Text(
        text = text,
        style = BokaTheme.typography.body.primary,
        maxLines = 2,
        overflow = TextOverflow.Ellipsis
    )
}

@Composable
fun RatingSection(
    rating: Int?,
    showDivider: Boolean,
    onRatingChanged: ((Int) -> Unit)?,
    modifier: Modifier = Modifier
) {
    // The top divider is always drawn. The bottom one is drawn only when showDivider is true.
    Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = modifier) {
        BDHorizontalDivider()

        // A non-null rating wins even when a callback is supplied, so a booking that is already
        // rated can't be rated again here.
        if (rating != null) {
            BookingAlreadyRated(rating)
        } else {
            onRatingChanged?.let {
                // The lambda passes score.value to the caller's Int callback. When the callback is
                // null, only the divider shows.
                StarRating(
                    false,
                    { score -> it(score.value) },
                    Modifier.padding(vertical = BokaTheme.spacing.md)
                )
            }
        }

        if (showDivider) {
            BDHorizontalDivider()
        }
    }
}

@Composable
fun SubtitleText(text: String) {
    Text(
        text = text,
        style = BokaTheme.typography.body.secondary,
        color = BokaTheme.colors.text.secondary,
        maxLines = 2,
        overflow = TextOverflow.Ellipsis
    )
}

/**
 * Unlike SubtitleText, this has no line limit and keeps the style's default colour.
 */
@Composable
fun CaptionText(text: String) {
    Text(
        text = text,
        style = BokaTheme.typography.body.secondary
    )
}
