/*
 * Lays out a booking's merchant summary as one row. On the left, a text column holds the status
 * label, the place name, and a line pairing the employee with the date text; on the right is the
 * merchant logo, shown only when a logo URL exists. Every value comes from the parameters, and the
 * composable keeps no state of its own.
 */
package se.soltador.app.screen.bookings.bookingdetails.v2.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import se.soltador.app.common.model.BookingStatus
import se.soltador.app.screen.booking.checkout.landing.components.EmployeeLabel
import se.soltador.app.screen.bookings.mybookings.bookings.v2.components.DateLabel
import se.soltador.app.screen.bookings.mybookings.components.BookingStatusLabel
import se.soltador.design.components.avatar.MerchantLogo
import se.soltador.design.components.avatar.MerchantLogoSize
import se.soltador.design.theme.BokaTheme

@Composable
fun BookingMerchantInfoBox(
    placeName: String,
    logoUrl: String?,
    employeeName: String?,
    employeeImageUrl: String?,
    bookingStatus: BookingStatus,
    extraInfo: String,
    modifier: Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.m),
        verticalAlignment = Alignment.Top,
    ) {
        // The weight lets the text column take all the width the logo does not use, so when
        // logoUrl is null the column spans the whole row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.xs)
        ) {
            BookingStatusLabel(bookingStatus)
            Text(
                text = placeName,
                color = BokaTheme.colors.foreground.primary,
                style = BokaTheme.typography.text.xl
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.m),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // In a Row, children without a weight are measured first. Using weight with fill =
                // false caps the employee label at the space left after the date label is
                // measured, so a long name gives way to the date instead of pushing it off the
                // row, while a short name keeps its natural width.
                EmployeeLabel(
                    name = employeeName,
                    imageUrl = employeeImageUrl,
                    textStyle = BokaTheme.typography.text.m,
                    modifier = Modifier.weight(1f, fill = false)
                )
                DateLabel(
                    date = extraInfo,
                    status = bookingStatus,
                    textStyle = BokaTheme.typography.text.m,
                )
            }
        }
        logoUrl?.let {
            MerchantLogo(
                logoUrl = it,
                size = MerchantLogoSize.M,
            )
        }
    }
}
