/*
 * Renders four BookingCard variants built from one mock booking, stacked in a scrolling column so
 * the card states can be compared one above another. Every card gets the same place name, profile
 * image, start time and payment text, each derived the same way. The cards differ only in their
 * services text, label type, review score and action list. The start time is first converted into
 * the place's own timezone and then formatted with the context resources. The payment text is
 * wrapped in the thank-you title string only when paymentMethodLabel returns a value; otherwise
 * the card receives null.
 */
package se.soltador.app.screen.booking.v2.components

import se.soltador.app.utils.DateTimeUtils.toLocalDateTimeInZone

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import se.soltador.app.common.model.ReviewScore
import se.soltador.app.common.model.paymentMethodLabel
import se.soltador.app.common.ui.composeui.ComposeMockData
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.v2.BookingActionType
import se.soltador.app.utils.DateTimeUtils
import se.soltador.app.utils.FormatUtils
import se.soltador.design.theme.BDTheme

@Composable
private fun BookingCardPreviewColumn() {
    // verticalScroll with rememberScrollState lets the column grow past the viewport, since four
    // padded cards can be taller than the preview area. The scroll position is kept across
    // recompositions.
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // run makes the mock booking the receiver, so placePreview, startDateTime and
        // paymentMethod resolve on it without a qualifier inside all four cards.
        ComposeMockData.myBookingsBookingPreview.run {
            // A finished card whose services string holds a newline, so it renders as two lines,
            // with a single Pay action. The false passed positionally to each action is the same
            // on every card in this column.
            BookingCard(
                placeName = placePreview.name,
                profileImageURL = placePreview.profileImageURL,
                dateTime = FormatUtils.formatDate(
                    LocalContext.current.resources,
                    this.startDateTime.toLocalDateTimeInZone(this.placePreview.timezone)
                ),
                paymentMethod = paymentMethod.paymentMethodLabel(
                    LocalContext.current.resources,
                    true
                )?.let { paymentMethodTitle ->
                    stringResource(
                        id = R.string.booking_thank_you_payment_option_title,
                        paymentMethodTitle
                    )
                },
                services = "service \n service (+1 till)",
                labelType = BookingCardLabelType.FINISHED,
                actions = listOf(BookingActionType.Pay(onAction = {}, false)),
                onClick = {},
                modifier = Modifier.padding(BDTheme.spacing.medium)
            )
            // The same finished state with a single-line service and an empty action list, for
            // comparison with the card above it.
            BookingCard(
                placeName = placePreview.name,
                profileImageURL = placePreview.profileImageURL,
                dateTime = FormatUtils.formatDate(
                    LocalContext.current.resources,
                    this.startDateTime.toLocalDateTimeInZone(this.placePreview.timezone)
                ),
                paymentMethod = paymentMethod.paymentMethodLabel(
                    LocalContext.current.resources,
                    true
                )?.let { paymentMethodTitle ->
                    stringResource(
                        id = R.string.booking_thank_you_payment_option_title,
                        paymentMethodTitle
                    )
                },
                services = "service",
                labelType = BookingCardLabelType.FINISHED,
                actions = listOf(),
                onClick = {},
                modifier = Modifier.padding(BDTheme.spacing.medium)
            )
            // The confirmed card is the only one here given a reviewScore (FIVE), paired with a
            // single BookAgain action.
            BookingCard(
                placeName = placePreview.name,
                profileImageURL = placePreview.profileImageURL,
                dateTime = FormatUtils.formatDate(
                    LocalContext.current.resources,
                    this.startDateTime.toLocalDateTimeInZone(this.placePreview.timezone)
                ),
                paymentMethod = paymentMethod.paymentMethodLabel(
                    LocalContext.current.resources,
                    true
                )?.let { paymentMethodTitle ->
                    stringResource(
                        id = R.string.booking_thank_you_payment_option_title,
                        paymentMethodTitle
                    )
                },
                services = "service",
                labelType = BookingCardLabelType.CONFIRMED,
                reviewScore = ReviewScore.FIVE,
                actions = listOf(BookingActionType.BookAgain(onAction = {}, false)),
                onClick = {},
                modifier = Modifier.padding(BDTheme.spacing.medium)
            )
            // The cancelled card is the only one with two actions, BookAgain followed by Share, in
            // that list order.
            BookingCard(
                placeName = placePreview.name,
                profileImageURL = placePreview.profileImageURL,
                dateTime = FormatUtils.formatDate(
                    LocalContext.current.resources,
                    this.startDateTime.toLocalDateTimeInZone(this.placePreview.timezone)
                ),
                paymentMethod = paymentMethod.paymentMethodLabel(
                    LocalContext.current.resources,
                    true
                )?.let { paymentMethodTitle ->
                    stringResource(
                        id = R.string.booking_thank_you_payment_option_title,
                        paymentMethodTitle
                    )
                },
                services = "service",
                labelType = BookingCardLabelType.CANCELLED,
                actions = listOf(
                    BookingActionType.BookAgain(onAction = {}, false),
                    BookingActionType.Share(onAction = {}, false),
                ),
                onClick = {},
                modifier = Modifier.padding(BDTheme.spacing.medium)
            )
        }
    }
}
