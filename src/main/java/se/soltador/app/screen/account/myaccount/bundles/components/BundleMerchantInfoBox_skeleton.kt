/*
 * Draws a loading placeholder that mirrors MerchantInfoBox: a weighted column of three filled
 * blocks beside a size-M logo placeholder, using the same row spacing and top alignment. The
 * column uses lineGap between blocks rather than the textGap used by the real box. Unlike the real
 * box, the logo slot here is unconditional.
 */
package se.soltador.app.screen.account.myaccount.bundles.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import se.soltador.design.components.avatar.MerchantLogoPlaceholder
import se.soltador.design.components.avatar.MerchantLogoSize
import se.soltador.design.components.skeleton.SkeletonBox
import se.soltador.design.theme.BokaTheme

@Composable
fun MerchantInfoBoxSkeleton(
    modifier: Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.itemGap),
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(
                BokaTheme.spacing.lineGap
            )
        ) {
            // A fixed 48 by 24 dp block, clipped to the label shape and filled with the skeleton
            // colour, stands in for StateLabel.
            Spacer(
                modifier = Modifier
                    .width(48.dp)
                    .height(24.dp)
                    .clip(BokaTheme.shapes.label)
                    .background(BokaTheme.colors.skeleton.fill)
            )

            // This block sits where the place name appears in the loaded box, and the next block
            // sits where the occurrences line appears.
            SkeletonBox(
                28.dp,
                144.dp,
                54.dp,
                20.dp,
                BokaTheme.colors.skeleton.fill
            )

            SkeletonBox(
                20.dp,
                120.dp,
                54.dp,
                20.dp,
                BokaTheme.colors.skeleton.fill
            )
        }

        // The skeleton always reserves the logo's width, so its text blocks are laid out as if the
        // loaded item had a logo.
        MerchantLogoPlaceholder(MerchantLogoSize.M)
    }
}
