/*
 * Draws a loading placeholder shaped like the merchant header. Grey pill blocks stand in for the
 * title and the employee line, and a logo placeholder of size M fills the logo slot. It reuses the
 * weighted text column and the large gap before the logo, so it takes roughly the same space as
 * the loaded box. Every block uses the surfaceL4 color.
 */
package se.soltador.app.screen.booking.checkout.landing.components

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
import androidx.compose.ui.unit.dp
import se.soltador.design.components.avatar.MerchantLogoPlaceholder
import se.soltador.design.components.avatar.MerchantLogoSize
import se.soltador.design.theme.BokaTheme

@Composable
internal fun MerchantInfoBoxSkeleton(modifier: Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
    ) {
        // Unlike the loaded header, whose alignment defaults to Top, this row centers the text
        // blocks and the logo placeholder vertically.
        Row(
            horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.large),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight gives this column all the width left after the logo placeholder, which
            // keeps the placeholder at the end of the row.
            Column(
                verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
                modifier = Modifier.weight(1f),
            ) {
                // The bar stands in for the title at 180 by 24 dp. CircleShape on a non-square box
                // rounds each end into a half circle, and clip comes before background so the fill
                // is cut to that pill shape.
                Spacer(
                    modifier = Modifier
                        .width(180.dp)
                        .height(24.dp)
                        .clip(CircleShape)
                        .background(BokaTheme.colors.surface.surfaceL4),
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.fillMaxWidth(1f),
                ) {
                    // A 24 dp circle in the spot of the employee image.
                    Spacer(
                        modifier = Modifier
                            .size(24.dp)
                            .clip(CircleShape)
                            .background(BokaTheme.colors.surface.surfaceL4),
                    )
                    // A thinner 120 by 16 dp pill in the spot of the employee name.
                    Spacer(
                        modifier = Modifier
                            .width(120.dp)
                            .height(16.dp)
                            .clip(CircleShape)
                            .background(BokaTheme.colors.surface.surfaceL4),
                    )
                }
            }
            // Unlike the loaded box, which draws a logo only for a non-null URL, the skeleton
            // always draws the logo placeholder.
            MerchantLogoPlaceholder(
                size = MerchantLogoSize.M,
                color = BokaTheme.colors.surface.surfaceL4,
            )
        }
    }
}
