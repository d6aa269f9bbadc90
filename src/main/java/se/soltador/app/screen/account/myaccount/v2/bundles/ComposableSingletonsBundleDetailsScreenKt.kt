/*
 * Holds fixed composable lambdas that the bundle details screen can pass around without building
 * new ones: a loading body that draws LoadingSkeleton inside a ColumnScope, chevron icons, and
 * preview bodies that call BundleActions and BundleSummary with fixed sample arguments. Each value
 * is created once with the object, so every caller gets the same lambda instance.
 */
package se.soltador.app.screen.account.myaccount.v2.bundles

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import se.soltador.app.prod.R
import se.soltador.app.retrofit.api.bundles.BundleState

/**
 * Shared composable lambdas of the bundle details screen.
 */
object ComposableSingletonsBundleDetailsScreenKt {

    // Scaffold content while the bundle details are loading
    val loadingContent: @Composable ColumnScope.() -> Unit = {
        LoadingSkeleton()
    }

    /**
     * Decorative chevron. Its contentDescription is null, so accessibility services skip it.
     */
    val firstChevronIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_chevron_s_right),
            contentDescription = null
        )
    }

    /**
     * Uses the same drawable and null description as firstChevronIcon, but is a separate lambda
     * instance.
     */
    val secondChevronIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_chevron_s_right),
            contentDescription = null
        )
    }

    /**
     * Preview of BundleActions with the flags true and false, three no-op callbacks and the last
     * two arguments null.
     */
    val actionsPreview: @Composable () -> Unit = {
        BundleActions(true, false, {}, {}, {}, null, null)
    }

    /**
     * Preview of BundleSummary in the VALID state with sample text, zero padding and a no-op
     * callback. The first argument is null.
     */
    val summaryPreview: @Composable () -> Unit = {
        BundleSummary(
            null,
            BundleState.VALID,
            "App Store Ume\u00e5",
            "Valfri ut\u00f6vare",
            "30 min",
            PaddingValues(0.dp),
            {}
        )
    }
}
