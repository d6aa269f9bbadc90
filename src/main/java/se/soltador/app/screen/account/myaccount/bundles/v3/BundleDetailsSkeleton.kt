/*
 * Draws a loading placeholder for the bundle details screen. It shows a header block, a divider, a
 * summary row, another divider and two skeleton rows, all inside one column marked with
 * skeleton(). Each part starts from the same horizontal inset and adds its own vertical padding.
 */
package se.soltador.app.screen.account.myaccount.bundles.v3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.soltador.app.screen.account.myaccount.bundles.components.MerchantInfoBoxSkeleton
import se.soltador.app.screen.booking.checkout.landing.SkeletonRows
import se.soltador.app.screen.booking.checkout.landing.components.CheckoutSummaryItemRow
import se.soltador.design.components.skeleton.skeleton
import se.soltador.design.mp.components.BDHorizontalDivider
import se.soltador.design.theme.BokaTheme

@Composable
fun BundleDetailsSkeleton(modifier: Modifier = Modifier) {
    // This shared horizontal inset is the base of every child's modifier. Changing it moves all
    // parts together, while each child's chained vertical padding stays its own.
    val m = Modifier.padding(horizontal = BokaTheme.spacing.xxl)
    Column(
        modifier = modifier.skeleton(),
        verticalArrangement = Arrangement.Top
    ) {
        MerchantInfoBoxSkeleton(
            modifier =
                m.padding(
                    top = BokaTheme.spacing.xxl,
                    bottom = BokaTheme.spacing.lg
                )
        )
        BDHorizontalDivider(
            modifier = m.padding(bottom = BokaTheme.spacing.xs)
        )

        BundleSummarySkeleton(
            modifier = m
        )

        BDHorizontalDivider(
            modifier = m.padding(bottom = BokaTheme.spacing.xs)
        )

        // This adds two generic placeholder rows in the space where the real screen shows the
        // price summary and the terms link.
        SkeletonRows(
            rows = 2,
            modifier = m
                .padding(
                    top = BokaTheme.spacing.xl
                )
        )
    }
}

/**
 * This reuses the checkout summary row layout and fills all four slots with skeleton boxes, so the
 * placeholder takes that row's shape.
 */
@Composable
fun BundleSummarySkeleton(modifier: Modifier) {
    CheckoutSummaryItemRow(
        modifier = modifier,
        header = { Box(Modifier.skeleton()) },
        content = { Box(Modifier.skeleton()) },
        footer = { Box(Modifier.skeleton()) },
        extra = { Box(Modifier.skeleton()) }
    )
}
