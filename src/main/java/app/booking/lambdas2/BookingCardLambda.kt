/*
 * Renders the inner content of a booking card in one of two layouts, chosen by which
 * BookingCardLambda subclass a caller constructs. Each subclass keeps the card's values in private
 * fields. When invoked with a ColumnScope, it passes them unchanged to a private composable that
 * emits several sibling elements, which stack inside whatever Column calls invoke. LandingContent
 * produces a summary row, an optional rating section and an optional action column.
 * NonLandingContent produces a status header, details with a logo, a divider, an employee, price
 * and date row, then optional calendar and copy content.
 */
package app.booking.lambdas2

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.soltador.app.common.model.BookingStatus
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.checkout.BookingActionColumn
import se.soltador.app.screen.booking.checkout.components.BookingCardRow
import se.soltador.app.screen.booking.checkout.components.RatingSection
import se.soltador.app.screen.booking.checkout.landing.components.EmployeeLabel
import se.soltador.app.screen.bookings.mybookings.bookings.v2.components.AdditionalServices
import se.soltador.app.screen.bookings.mybookings.bookings.v2.components.BookingDateLabel
import se.soltador.app.screen.bookings.mybookings.bookings.v2.components.PlaceName
import se.soltador.app.screen.bookings.mybookings.components.BookingStatusLabel
import se.soltador.design.components.Card
import se.soltador.design.components.avatar.MerchantLogo
import se.soltador.design.components.avatar.MerchantLogoSize
import se.soltador.design.icons.Icons
import se.soltador.design.mp.components.BDHorizontalDivider
import se.soltador.design.theme.BokaTheme

@Composable
private fun BookingCardLandingContent(
    serviceName: String?,
    merchantName: String,
    additionalServices: Int,
    employeeName: String?,
    dateText: String,
    bookingStatus: BookingStatus,
    ratingInfo: Int?,
    actions: List<BookingActionInfo>,
    resourceName: String?,
    onRatingSelected: ((Int) -> Unit)? = null
) {
    // Appends the plus_more text when there is a service name and extra services. For example, "Haircut" with 2
    // extra services becomes "Haircut" followed by the plus_more string formatted with 2.
    val name = if (serviceName != null && additionalServices > 0) {
        "$serviceName ${stringResource(R.string.plus_more, additionalServices)}"
    } else {
        // Otherwise the service name passes through unchanged: a null name stays null even when
        // there are extra services, and a count of 0 or below adds nothing.
        serviceName
    }

    // The row gets the combined name rather than the raw service name, and zero padding so that
    // spacing comes from the surrounding card.
    BookingCardRow(
        merchantName = merchantName,
        dateText = dateText,
        employeeName = employeeName,
        resourceName = resourceName,
        serviceName = name,
        bookingStatus = bookingStatus,
        contentPadding = PaddingValues(0.dp),
        modifier = Modifier.fillMaxWidth()
    )

    // The rating section appears when a rating already exists or a selection handler is supplied;
    // when both are null it is left out. hasActions tells it whether the action column below will
    // be drawn.
    if (ratingInfo != null || onRatingSelected != null) {
        RatingSection(
            ratingInfo = ratingInfo,
            hasActions = actions.isNotEmpty(),
            onRatingSelected = onRatingSelected
        )
    }

    // An empty action list emits nothing, so a card without actions ends at the row or the rating
    // section.
    if (actions.isNotEmpty()) {
        BookingActionColumn(
            actions = actions
        )
    }
}

/**
 * Emits its rows in a fixed top-to-bottom order: status header, details with logo, divider,
 * employee and date row, then the optional calendar and copy content. Unlike the landing layout,
 * the service count is not merged into the name here; AdditionalServices receives both values
 * separately.
 */
@Composable
private fun BookingCardNonLandingContent(
    serviceName: String?,
    merchantName: String?,
    additionalServices: Int,
    resourceName: String?,
    dateText: String?,
    priceText: String,
    merchantImage: String?,
    bookingStatus: BookingStatus?,
    onAddToCalendar: (@Composable () -> Unit)? = null,
    onCopy: ((Context) -> Unit)? = null
) {
    // SpaceBetween pushes the status label to the left edge and the chevron to the right. The
    // chevron has no content description, so screen readers skip it.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        BookingStatusLabel(
            bookingStatus = bookingStatus
        )
        Icon(
            painter = painterResource(id = Icons.Arrows.chevron_right),
            contentDescription = null
        )
    }

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) gives this column all the width left after the logo, so the M-size logo keeps
        // its size while the text takes the rest.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small)
        ) {
            AdditionalServices(
                additionalServices = additionalServices,
                serviceName = serviceName
            )
            PlaceName(
                placeName = merchantName
            )
        }

        MerchantLogo(
            url = merchantImage,
            size = MerchantLogoSize.M
        )
    }

    BDHorizontalDivider()

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the employee and price label fill the space the date label does not
        // need. Its employeeName argument is the resourceName parameter, which NonLandingContent
        // fills from its own employeeName field.
        EmployeeLabel(
            employeeName = resourceName,
            price = priceText,
            priceStyle = BokaTheme.typography.body.style,
            modifier = Modifier.weight(1f)
        )
        BookingDateLabel(
            dateText = dateText,
            bookingStatus = bookingStatus,
            textStyle = BokaTheme.typography.body.style
        )
    }

    // onAddToCalendar is composable content drawn in place between the date row and the copy card;
    // null draws nothing.
    onAddToCalendar?.invoke()

    // The copy card exists only when onCopy is supplied. It has no inner padding, uses the
    // secondary surface color, and passes the Context-taking callback on to CopyTextSection.
    onCopy?.let {
        Card(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
            containerColor = BokaTheme.colors.surface.secondary
        ) {
            CopyTextSection(
                onCopy = onCopy
            )
        }
    }
}

/**
 * Content of a booking card.
 */
sealed class BookingCardLambda {
    /**
     * Requires a non-null merchant name, date text and status. onRatingSelected defaults to null,
     * so without it the rating section shows only when ratingInfo is set.
     */
    class LandingContent(
        private val serviceName: String?,
        private val merchantName: String,
        private val additionalServices: Int,
        private val resourceName: String?,
        private val dateText: String,
        private val employeeName: String?,
        private val bookingStatus: BookingStatus,
        private val ratingInfo: Int?,
        private val actions: List<BookingActionInfo>,
        private val onRatingSelected: ((Int) -> Unit)? = null
    ) : BookingCardLambda() {
        /**
         * Because invoke is an operator, a caller can write content(this) inside its Column; each
         * field is forwarded one to one.
         */
        @Composable
        operator fun invoke(scope: ColumnScope) {
            with(scope) {
                BookingCardLandingContent(
                    serviceName = serviceName,
                    merchantName = merchantName,
                    additionalServices = additionalServices,
                    employeeName = employeeName,
                    dateText = dateText,
                    bookingStatus = bookingStatus,
                    ratingInfo = ratingInfo,
                    actions = actions,
                    resourceName = resourceName,
                    onRatingSelected = onRatingSelected
                )
            }
        }
    }

    /**
     * Unlike LandingContent, most values here may be null. priceText is the only required string,
     * and additionalServices is the only other required value.
     */
    class NonLandingContent(
        private val serviceName: String?,
        private val merchantName: String?,
        private val additionalServices: Int,
        private val employeeName: String?,
        private val dateText: String?,
        private val priceText: String,
        private val merchantImage: String?,
        private val bookingStatus: BookingStatus?,
        private val onAddToCalendar: (@Composable () -> Unit)? = null,
        private val onCopy: ((Context) -> Unit)? = null
    ) : BookingCardLambda() {
        @Composable
        operator fun invoke(scope: ColumnScope) {
            with(scope) {
                BookingCardNonLandingContent(
                    serviceName = serviceName,
                    merchantName = merchantName,
                    additionalServices = additionalServices,
                    resourceName = employeeName,
                    dateText = dateText,
                    priceText = priceText,
                    merchantImage = merchantImage,
                    bookingStatus = bookingStatus,
                    onAddToCalendar = onAddToCalendar,
                    onCopy = onCopy
                )
            }
        }
    }
}
