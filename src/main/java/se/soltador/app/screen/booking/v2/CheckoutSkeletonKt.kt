/*
 * Draws a loading placeholder for checkout out of skeleton shapes, in a column inset by the
 * theme's horizontal screen spacing. Below a default skeleton card, the same pair repeats twice:
 * first a row with a pulse on the left and a 100 dp tall pulse pushed to the right edge, then a
 * 100 dp tall pulse on its own. Sizes and spacings come from BDTheme, except the fixed dp values.
 */
package se.soltador.app.screen.booking.v2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import se.soltador.design.components.skeleton.SkeletonCardDefault
import se.soltador.design.components.skeleton.SkeletonPulse
import se.soltador.design.theme.BDTheme

@Composable
fun CheckoutSkeleton() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.padding(horizontal = BDTheme.spacing.screenHorizontal)
    ) {
        // The card is the first shape and sits below the theme's card top padding.
        SkeletonCardDefault(modifier = Modifier.padding(top = BDTheme.spacing.cardTop))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(top = BDTheme.spacing.rowTop)
        ) {
            // Left-side pulses use the primary color and right-side ones the secondary color, the
            // same in both rows.
            SkeletonPulse(
                modifier = Modifier.width(125.dp),
                color = BDTheme.colors.skeletonPrimary,
                width = BDTheme.size.pulseWidth,
            )
            // A weight of 1f makes the spacer take all width left in the row, which pushes the
            // following pulse to the row's end; weight is available here because the spacer sits
            // in the Row's scope.
            Spacer(modifier = Modifier.weight(1f))
            SkeletonPulse(
                color = BDTheme.colors.skeletonSecondary,
                width = BDTheme.size.pulseWidth,
                height = 100.dp,
            )
        }
        // This standalone primary-colored block sits under the first row, separated by the theme's
        // pulse top padding.
        SkeletonPulse(
            color = BDTheme.colors.skeletonPrimary,
            width = BDTheme.size.pulseWidth,
            height = 100.dp,
            modifier = Modifier.padding(top = BDTheme.spacing.pulseTop)
        )
        // The second row matches the first, including the 125 dp width and the 100 dp height.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(top = BDTheme.spacing.rowTop)
        ) {
            SkeletonPulse(
                modifier = Modifier.width(125.dp),
                color = BDTheme.colors.skeletonPrimary,
                width = BDTheme.size.pulseWidth,
            )
            Spacer(modifier = Modifier.weight(1f))
            SkeletonPulse(
                color = BDTheme.colors.skeletonSecondary,
                width = BDTheme.size.pulseWidth,
                height = 100.dp,
            )
        }
        // The closing block matches the one after the first row, giving the order card, row,
        // block, row, block.
        SkeletonPulse(
            color = BDTheme.colors.skeletonPrimary,
            width = BDTheme.size.pulseWidth,
            height = 100.dp,
            modifier = Modifier.padding(top = BDTheme.spacing.pulseTop)
        )
    }
}
