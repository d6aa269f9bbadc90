/*
 * Shows a personal-bundle prompt for one bundle-apply list item, labelled with the bundle's
 * service name. A tap calls onApplyPersonalBundleClick with that item's bundle.
 */
package se.soltador.app.screen.place.placedetails.adapter

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import se.soltador.app.screen.booking.v2.components.PersonalBundleApplyInfo
import se.soltador.app.screen.place.placedetails.viewmodel.PlaceDetailsViewModel
import se.soltador.design.theme.BDTheme

internal class BindBundleApplyContent(
    private val bundleApply: PlaceDetailsListable.BundleApplyPlaceDetailsListable,
    private val viewModel: PlaceDetailsViewModel
) {

    @Composable
    operator fun invoke() {
        BDTheme {
            // The padding calls stack: medium on top, extra-small on the bottom, then large on
            // both horizontal sides.
            PersonalBundleApplyInfo(
                modifier = Modifier
                    .padding(top = BDTheme.spacing.medium, bottom = BDTheme.spacing.extraSmall)
                    .padding(horizontal = BDTheme.spacing.large),
                serviceName = bundleApply.bundle.service.name,
                onApplyPersonalBundleClick = remember(viewModel, bundleApply) { {
                    // The lambda is keyed on both the view model and the item, so a new item gets
                    // a new callback that captures its own bundle and not a stale one.
                    viewModel.onApplyPersonalBundleClick(bundleApply.bundle)
                } },
            )
        }
    }

}
