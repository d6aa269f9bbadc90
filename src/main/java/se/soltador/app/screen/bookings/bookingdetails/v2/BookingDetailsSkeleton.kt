/*
 * Draws a loading placeholder for the booking details screen inside one Column that has the
 * skeleton modifier applied. The placeholder is a merchant info box, a summary item and two rows,
 * separated by dividers, each sharing the same horizontal screen padding plus its own vertical
 * spacing.
 */
package se.soltador.app.screen.bookings.bookingdetails.v2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.soltador.app.screen.booking.checkout.landing.SkeletonRows
import se.soltador.app.screen.booking.checkout.landing.SummaryItemSkeleton
import se.soltador.app.screen.bookings.bookingdetails.v2.components.BookingMerchantInfoBoxSkeleton
import se.soltador.design.components.skeleton.skeleton
import se.soltador.design.mp.components.BDHorizontalDivider
import se.soltador.design.theme.BokaTheme

@Composable
fun BookingDetailsSkeleton(
    modifier: Modifier = Modifier
) {
    // Built from a fresh Modifier, so the caller's modifier applies only to the outer Column and
    // not to each child.
    val paddingModifier = Modifier.padding(horizontal = BokaTheme.spacing.screenPadding)
    Column(
        modifier = modifier.skeleton()
    ) {
        BookingMerchantInfoBoxSkeleton(
            modifier = paddingModifier.padding(
                top = BokaTheme.spacing.screenPadding,
                bottom = BokaTheme.spacing.sectionSpacing
            )
        )

        // Dividers add only bottom spacing, and the next element supplies any top spacing it
        // needs.
        BDHorizontalDivider(modifier = paddingModifier.padding(bottom = BokaTheme.spacing.dividerSpacing))

        SummaryItemSkeleton(
            modifier = paddingModifier
        )

        BDHorizontalDivider(modifier = paddingModifier.padding(bottom = BokaTheme.spacing.dividerSpacing))

        SkeletonRows(
            itemCount = 2,
            modifier = paddingModifier.padding(top = BokaTheme.spacing.rowsSpacing)
        )
    }
}
