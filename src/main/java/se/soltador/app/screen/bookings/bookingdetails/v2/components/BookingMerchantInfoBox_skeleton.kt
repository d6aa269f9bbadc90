/*
 * Draws a loading placeholder shaped like the merchant info box. Grey blocks stand in for the
 * status label and place name, a small circle and a bar stand in for the employee and date line,
 * and a logo placeholder sits on the right. Every block has a fixed size and the same fill color,
 * so the skeleton's height does not depend on any data.
 */
package se.soltador.app.screen.bookings.bookingdetails.v2.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import se.soltador.design.components.avatar.MerchantLogoPlaceholder
import se.soltador.design.components.avatar.MerchantLogoSize
import se.soltador.design.theme.BokaTheme

@Composable
fun BookingMerchantInfoBoxSkeleton(
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.e),
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.d)
        ) {
            // Clipping before background makes the fill take the clip's outline, because the
            // RectangleShape passed to background is cut to that shape; swapping the two modifiers
            // would paint an unclipped rectangle.
            Spacer(
                modifier = Modifier
                    .width(160.dp)
                    .height(24.dp)
                    .clip(BokaTheme.shapes.b)
                    .background(BokaTheme.colors.d.d, RectangleShape)
            )
            // CircleShape on a 180 by 24 dp bar rounds each end with a 12 dp radius, which gives a
            // pill rather than a circle.
            Spacer(
                modifier = Modifier
                    .width(180.dp)
                    .height(24.dp)
                    .clip(CircleShape)
                    .background(BokaTheme.colors.d.d, RectangleShape)
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.c),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Spacer(
                    modifier = Modifier
                        .size(24.dp)
                        .clip(CircleShape)
                        .background(BokaTheme.colors.d.d, RectangleShape)
                )
                Spacer(
                    modifier = Modifier
                        .width(120.dp)
                        .height(16.dp)
                        .clip(CircleShape)
                        .background(BokaTheme.colors.d.d, RectangleShape)
                )
            }
        }

        // Unlike the real box, where the logo is optional, this slot is always drawn, so the text
        // column is always narrowed by it.
        MerchantLogoPlaceholder(
            size = MerchantLogoSize.M,
            color = BokaTheme.colors.d.d
        )
    }

}
