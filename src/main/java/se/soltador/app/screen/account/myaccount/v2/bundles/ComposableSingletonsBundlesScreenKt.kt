/*
 * Supplies reusable composable lambdas for the bundles list screen: a loading body that fills a
 * ColumnScope with BundlesSkeleton, a decorative chevron icon, and two preview bodies. The filter
 * preview builds one FilterRowData for each of the three states VALID, USED and EXPIRED. Each
 * entry pairs a string resource with a count of 1. The card preview places a single BundleCard in
 * a horizontally centered Column, padded sideways by the theme's extraLarge spacing.
 */
package se.soltador.app.screen.account.myaccount.v2.bundles

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import java.time.OffsetDateTime
import se.soltador.app.common.ui.composeui.FilterRow
import se.soltador.app.common.ui.composeui.FilterRowData
import se.soltador.app.prod.R
import se.soltador.app.retrofit.api.bundles.BundleState
import se.soltador.app.utils.FormatUtils
import se.soltador.design.theme.BDTheme

/**
 * Shared composable lambdas of the bundles list screen.
 */
object ComposableSingletonsBundlesScreenKt {

    // List scaffold content while the bundles are loading
    val loadingContent: @Composable ColumnScope.() -> Unit = {
        BundlesSkeleton()
    }

    /**
     * The contentDescription is null, so accessibility services treat the chevron as decoration.
     */
    val chevronIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_chevron_s_right),
            contentDescription = null
        )
    }

    /**
     * Passes VALID as the second argument, which matches the state of the first entry. The
     * callback does nothing and the last argument is null.
     */
    val filterRowPreview: @Composable () -> Unit = {
        FilterRow(
            listOf(
                FilterRowData(R.string.bundles_valid, 1, BundleState.VALID),
                FilterRowData(R.string.bundles_consumed, 1, BundleState.USED),
                FilterRowData(R.string.bundles_expired, 1, BundleState.EXPIRED)
            ),
            BundleState.VALID,
            {},
            null
        )
    }

    /**
     * spacedBy only adds gaps between children, so with the single card below it has no visible
     * effect.
     */
    val bundleCardPreview: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.extraLarge),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The date comes from OffsetDateTime.now() at composition and is formatted by
            // FormatUtils.formatDate, so the preview shows the current time rather than a fixed
            // value. The numbers 2 and 5 and the strings are sample data.
            BundleCard(
                "Name of the Place",
                true,
                BundleState.VALID,
                "Name of the bundle",
                "60 - 70 min",
                "2600",
                "3080 kr",
                2,
                5,
                FormatUtils.formatDate(OffsetDateTime.now()),
                null,
                {},
                {},
                false,
                Modifier.padding(horizontal = BDTheme.spacing.extraLarge)
            )
        }
    }
}
