package se.soltador.app.screen.place.details.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.app.retrofit.api.bundles.UserPlaceBundle

@Composable
fun PurchasedBundleCard(
    bundle: UserPlaceBundle,
    onBundleClick: (UserPlaceBundle) -> Unit,
    modifier: Modifier?,
) {
    val bookLabel = stringResource(R.string.profile_bundles)

    // Keyed on onBundleClick and bundle, so the click lambda is rebuilt only when one of them
    // changes.
    PlaceSectionCard(
        content = { b -> bundleContent(b) },
        text = { BundleText(bundle) },
        secondaryButtonLabel = bookLabel,
        onSecondaryClick = remember(onBundleClick, bundle) { { onBundleClick(bundle) } },
        modifier = modifier,
        usageInfo = { BundleUsageComposable(bundle, onBundleClick) }
    )
}
