/*
 * Shows a purchased bundle as a place-screen card by passing a bundle icon, content, an icon tag
 * and a label to BasePlaceScreenItemCard. A tap on the card and the content block both work with
 * the same bundle and onBundleClick callback.
 */
package se.soltador.app.screen.place.v2.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import se.soltador.app.R
import se.soltador.app.retrofit.api.bundles.UserPlaceBundle

@Composable
internal fun PurchasedBundleCard(
    bundle: UserPlaceBundle,
    onBundleClick: (UserPlaceBundle) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The label is resolved once per composition and passed as iconDescription.
    val bundleLabel = stringResource(R.string.action_bar_book_package)
    BasePlaceScreenItemCard(
        {
            // The icon has a null description of its own; its label goes separately as
            // iconDescription.
            Icon(
                painter = painterResource(R.drawable.ic_bundle),
                contentDescription = null,
            )
        },
        modifier = modifier,
        onClick = {
            onBundleClick(bundle)
        },
        content = {
            PurchasedBundleContent(bundle, onBundleClick)
        },
        iconTag = {
            BundleCardIcon(bundle = bundle)
        },
        iconDescription = bundleLabel,
    )
}
