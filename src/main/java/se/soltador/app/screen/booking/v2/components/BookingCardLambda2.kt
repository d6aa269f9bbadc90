/*
 * Draws a loading placeholder for a booking card: a row with a skeleton bar beside a column of
 * four pulsing bars, then a gap and skeleton text lines. Because invoke extends ColumnScope, it
 * can only be called inside a Column, which stacks the row, spacer and lines vertically.
 */
package se.soltador.app.screen.booking.v2.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import se.soltador.design.components.skeleton.SkeletonBar
import se.soltador.design.components.skeleton.SkeletonLines
import se.soltador.design.components.skeleton.SkeletonPulse
import se.soltador.design.theme.BDTheme

internal object BookingCardLambda2 {
    @Composable
    operator fun ColumnScope.invoke() {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The bar sits to the left of the pulse column and is centered vertically against it
            // by the row's alignment.
            SkeletonBar(
                width = BDTheme.size.large,
                shape = BDTheme.shapes.medium,
            )

            Column(
                verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The heights shrink down the column, 195, 185, 165 then 135. Only this first bar
                // uses SpacingLarge for its width. The extra-small top padding on each bar adds to
                // the medium spacing the column already places between them.
                SkeletonPulse(
                    width = SpacingLarge,
                    height = 195,
                    color = BDTheme.colors.bgTertiary,
                    modifier =
                        Modifier
                            .padding(
                                top = BDTheme.spacing.extraSmall,
                            ),
                )
                SkeletonPulse(
                    width = SpacingSmall,
                    height = 185,
                    color = BDTheme.colors.bgTertiary,
                    modifier =
                        Modifier
                            .padding(
                                top = BDTheme.spacing.extraSmall,
                            ),
                )
                SkeletonPulse(
                    width = SpacingSmall,
                    height = 165,
                    color = BDTheme.colors.bgTertiary,
                    modifier =
                        Modifier
                            .padding(
                                top = BDTheme.spacing.extraSmall,
                            ),
                )
                SkeletonPulse(
                    width = SpacingSmall,
                    height = 135,
                    color = BDTheme.colors.bgTertiary,
                    modifier =
                        Modifier
                            .padding(
                                top = BDTheme.spacing.extraSmall,
                            ),
                )
            }
        }

        // The Spacer has no size of its own, so its height comes only from the extra-large top
        // padding, which separates the row from the lines below.
        Spacer(
            modifier =
                Modifier
                    .padding(
                        top = BDTheme.spacing.extraLarge,
                    ),
        )

        // Called with its default arguments, so the number and look of the lines are left to
        // SkeletonLines.
        SkeletonLines()
    }
}
