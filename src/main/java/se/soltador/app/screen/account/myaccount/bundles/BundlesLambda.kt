/*
 * Small wrappers that fix design-system settings for the bundles screens. They cover two large
 * outlined buttons (retry and the empty-state call to action), a back-navigation toolbar with the
 * bundle-details title, and two medium merchant logos, one taking a booking's image URL and one a
 * plain URL.
 */
package se.soltador.app.screen.account.myaccount.bundles

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.components.avatar.MerchantLogo
import se.soltador.design.components.avatar.MerchantLogoSize
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.OutlinedButton
import se.soltador.design.components.toolbar.Toolbar
import se.soltador.design.components.toolbar.ToolbarNavigationType

@Composable
internal fun TryAgainButton(bundlesViewModel: BundlesViewModel) {
    // Each tap goes through the method reference straight to tryAgain on the view model passed in.
    OutlinedButton(
        text = stringResource(R.string.try_again),
        size = ButtonSize.LARGE,
        onClick = bundlesViewModel::tryAgain
    )
}

@Composable
internal fun BundleDetailsToolbar(onBack: () -> Unit) {
    Toolbar(stringResource(R.string.bundle_details_title), ToolbarNavigationType.BACK, onBack)
}

@Composable
internal fun BookingMerchantLogo(booking: BundlesBooking) {
    MerchantLogo(booking.imageURL, MerchantLogoSize.M)
}

@Composable
internal fun BundleMerchantLogo(logoUrl: String) {
    MerchantLogo(logoUrl, MerchantLogoSize.M)
}

@Composable
internal fun EmptyStateButton(onClick: () -> Unit) {
    OutlinedButton(
        text = stringResource(R.string.bundle_empty_state_cta),
        size = ButtonSize.LARGE,
        onClick = onClick,
        icon = {}
    )
}
