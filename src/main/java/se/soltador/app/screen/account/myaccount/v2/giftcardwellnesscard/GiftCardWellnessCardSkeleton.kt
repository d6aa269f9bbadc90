/*
 * Draws a loading placeholder for the gift and wellness card list from design-system skeleton
 * pieces: a footer row, then three card-shaped blocks in an inset column. Each block pairs a large
 * avatar with three text lines and a small button placeholder pinned to the bottom end. All
 * spacing and sizes come from BDTheme tokens, so the placeholder follows the theme.
 */
package se.soltador.app.screen.account.myaccount.v2.giftcardwellnesscard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import se.soltador.design.components.skeleton.SkeletonAvatarView
import se.soltador.design.components.skeleton.SkeletonButtonView
import se.soltador.design.components.skeleton.SkeletonContainer
import se.soltador.design.components.skeleton.SkeletonFooterRow
import se.soltador.design.components.skeleton.SkeletonTextView
import se.soltador.design.theme.BDTheme

@Composable
fun GiftCardWellnessCardSkeleton() {
    Column(
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium),
        horizontalAlignment = Alignment.Start
    ) {
        // This row sits outside the padded column below, so the medium horizontal inset does not
        // apply to it.
        SkeletonFooterRow()
        Column(
            modifier = Modifier.padding(horizontal = BDTheme.spacing.medium),
            verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium),
            horizontalAlignment = Alignment.Start
        ) {
            // Three placeholder cards are drawn no matter how many real cards later load.
            repeat(3) {
                // Top padding is small while the other sides are medium, so the content sits
                // closer to the top edge of each block.
                SkeletonContainer(
                    contentPadding = PaddingValues(
                        start = BDTheme.spacing.medium,
                        top = BDTheme.spacing.small,
                        end = BDTheme.spacing.medium,
                        bottom = BDTheme.spacing.medium
                    ),
                    arrangement = Arrangement.spacedBy(BDTheme.spacing.medium)
                ) {
                    SkeletonAvatarView(size = BDTheme.skeleton.xxl)
                    Column(
                        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.small),
                        horizontalAlignment = Alignment.Start
                    ) {
                        SkeletonTextView(size = BDTheme.skeleton.m)
                        SkeletonTextView(size = BDTheme.skeleton.s)
                        SkeletonTextView(size = BDTheme.skeleton.m)
                        // fillMaxHeight and fillMaxWidth with BottomEnd alignment push the button
                        // placeholder to the lower right of the text column. It is inset by the
                        // large token on the end and the small token on top.
                        Box(
                            modifier = Modifier
                                .fillMaxHeight()
                                .fillMaxWidth()
                                .padding(
                                    top = BDTheme.spacing.small,
                                    end = BDTheme.spacing.large
                                ),
                            contentAlignment = Alignment.BottomEnd
                        ) {
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium),
                            ) {
                                SkeletonButtonView(size = BDTheme.skeleton.xs)
                            }
                        }
                    }
                }
            }
        }
    }
}
