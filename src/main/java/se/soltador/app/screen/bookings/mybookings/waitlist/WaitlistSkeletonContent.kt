/*
 * Draws a circular skeleton placeholder of the given width inside a column. Padding comes before
 * width, so its footprint is the width plus medium end padding.
 */
package se.soltador.app.screen.bookings.mybookings.waitlist

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import se.soltador.app.common.ui.composeui.drawSkeleton
import se.soltador.design.mp.components.theme.BDTheme

class WaitlistSkeletonContent(private val width: Dp) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        drawSkeleton(
            Modifier
                .padding(end = BDTheme.spacing.medium)
                .width(width),
            CircleShape
        )
    }
}
