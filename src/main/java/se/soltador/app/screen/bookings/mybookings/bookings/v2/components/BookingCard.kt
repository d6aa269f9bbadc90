/*
 * Renders one booking as a clickable card: BookingCard stacks the place, the date, the service
 * line, then optional employee, price, merchant and rate rows, with any extra mode content after
 * them. PlaceName and AdditionalServices are helper rows it composes, and DateLabel colours the
 * date by booking status. Each optional row appears only when its argument is non-null, so callers
 * shape the card by passing null.
 */
package se.soltador.app.screen.bookings.mybookings.bookings.v2.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextOverflow
import se.soltador.app.common.model.BookingStatus
import se.soltador.app.prod.R
import se.soltador.design.components.ClickableCard
import se.soltador.design.theme.BokaTheme

/**
 * Nullable parameters decide which rows appear; onClick is handed to the card for the whole
 * surface, while onRateClick is only tested for null.
 */
@Composable
fun BookingCard(
    placeName: String,
    merchantName: String?,
    serviceName: String,
    extraCount: Int,
    employeeName: String?,
    priceText: String?,
    date: String,
    bookingStatus: BookingStatus,
    onRateClick: ((Int) -> Unit)?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    mode: (@Composable () -> Unit)? = null
) {
    // Padding is medium on three sides and large at the bottom, so the last row sits further from
    // the card's lower edge.
    ClickableCard(
        onClick,
        // The second card parameter is passed as null explicitly.
        null,
        modifier = modifier,
        contentPadding = PaddingValues(
            start = BokaTheme.spacing.medium,
            top = BokaTheme.spacing.medium,
            end = BokaTheme.spacing.medium,
            bottom = BokaTheme.spacing.large,
        ),
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small)
    ) {
        // The rows use medium spacing, wider than the small spacing passed to the card for its own
        // children.
        Column(verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium)) {
            PlaceName(placeName)
            DateLabel(date, bookingStatus, BokaTheme.typography.body.regular)

            AdditionalServices(
                serviceName = serviceName,
                extraCount = extraCount,
            )
            // Employee, price and merchant rows are skipped entirely when null, so spacedBy leaves
            // no empty gap for them.
            if (employeeName != null)
                Text(
                    text = stringResource(
                        R.string.bookings_card_with_employee,
                        employeeName
                    ),
                    color = BokaTheme.colors.text.primary,
                    style = BokaTheme.typography.body.regular,
                )
            if (priceText != null)
                Text(
                    text = priceText,
                    color = BokaTheme.colors.text.secondary,
                    style = BokaTheme.typography.body.regular,
                )
            if (merchantName != null)
                Text(
                    text = merchantName,
                    color = BokaTheme.colors.text.secondary,
                    style = BokaTheme.typography.body.regular,
                )
            // The rate prompt is shown only when a rate callback is given.
            if (onRateClick != null)
                Text(
                    text = stringResource(R.string.bookings_card_rate_this),
                    color = BokaTheme.colors.text.tertiary,
                    style = BokaTheme.typography.body.strong,
                )
        }
        // Optional extra content, placed after the row Column rather than inside it.
        mode?.invoke()
    }
}

/**
 * Wraps the place in a formatted string resource on one line, ending in an ellipsis when too long.
 */
@Composable
fun PlaceName(
    placeName: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = stringResource(R.string.bookings_card_place_text, placeName),
        color = BokaTheme.colors.text.secondary,
        style = BokaTheme.typography.body.small,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        modifier = modifier,
    )
}

@Composable
fun AdditionalServices(
    serviceName: String,
    extraCount: Int,
    modifier: Modifier = Modifier
) {
    // With extras, such as extraCount 2, the plural form is chosen for quantity 2 and 2 is also
    // its format argument; zero or negative shows the plain name.
    if (extraCount > 0) {
        val formattedText = buildAnnotatedString {
            append(serviceName)
            // Only the appended count is recoloured secondary; the service name keeps the primary
            // colour set on the Text.
            withStyle(SpanStyle(color = BokaTheme.colors.text.secondary)) {
                append(" ")
                append(
                    pluralStringResource(
                        R.plurals.bookings_additional_services,
                        extraCount,
                        extraCount
                    )
                )
            }
        }
        Text(
            text = formattedText,
            color = BokaTheme.colors.text.primary,
            style = BokaTheme.typography.body.strong,
            modifier = modifier
        )
    } else {
        // The plain name may wrap to three lines before an ellipsis; the annotated branch above
        // sets no line limit.
        Text(
            text = serviceName,
            color = BokaTheme.colors.text.primary,
            style = BokaTheme.typography.body.strong,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            modifier = modifier
        )
    }
}
