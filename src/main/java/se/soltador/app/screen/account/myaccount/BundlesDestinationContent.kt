/*
 * Shows BundlesScreen for this destination, passing the five callbacks through in order with null
 * as its last argument; no view model is resolved here.
 */
package se.soltador.app.screen.account.myaccount

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import se.soltador.app.screen.account.myaccount.bundles.BundlesScreen

@Composable
fun AnimatedContentScope.BundlesDestinationContent(
    onBack: () -> Unit,
    onBundleSelected: (Int) -> Unit,
    onRefresh: () -> Unit,
    onPurchase: (Any?) -> Unit,
    onError: (String) -> Unit
) {
    BundlesScreen(
        onBack,
        onBundleSelected,
        onRefresh,
        onPurchase,
        onError,
        null
    )
}
