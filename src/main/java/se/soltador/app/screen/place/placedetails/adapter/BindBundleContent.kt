/*
 * Draws one bundle row of the place details list as a start-aligned column. The column holds a
 * bundle item built from the listable's bundleInfo fields, followed by a divider. Taps on the
 * price and on the info both open the service bundle screen for the same bundle id.
 */
package se.soltador.app.screen.place.placedetails.adapter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import se.soltador.app.screen.place.placedetails.viewmodel.PlaceDetailsViewModel
import se.soltador.design.components.BDHorizontalDivider
import se.soltador.design.theme.BDTheme

internal class BindBundleContent(
    private val bundle: PlaceDetailsListable.BundlePlaceDetailsListable,
    private val viewModel: PlaceDetailsViewModel
) {

    @Composable
    operator fun invoke() {
        BDTheme {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Its horizontal content padding uses the same extra-large value as the divider
                // inset below. trailingContent is passed as null explicitly.
                PlaceDetailsBundleItem(
                    title = bundle.bundleInfo.title,
                    size = bundle.bundleInfo.size,
                    serviceDuration = bundle.bundleInfo.serviceDuration,
                    priceLabel = bundle.bundleInfo.priceLabel,
                    originalPriceLabel = bundle.bundleInfo.originalPriceLabel,
                    validMonths = bundle.bundleInfo.validMonths,
                    onBundlePriceClick = remember(viewModel, bundle) { {
                        // Each callback is remembered with the view model and the item as keys. It
                        // is rebuilt only when one of them changes, which keeps the captured
                        // bundle id current.
                        viewModel.showServiceBundleScreen(bundle.bundle.id)
                    } },
                    onBundleInfoClick = remember(viewModel, bundle) { {
                        // This is the same action as the price tap. Both use bundle.bundle.id, not
                        // a value from bundleInfo.
                        viewModel.showServiceBundleScreen(bundle.bundle.id)
                    } },
                    contentPadding = PaddingValues(
                        horizontal = BDTheme.spacing.extraLarge,
                        vertical = BDTheme.spacing.large,
                    ),
                    trailingContent = null,
                )
                // The divider is emitted unconditionally, so every bundle row ends with one, inset
                // by extra-large spacing on each side.
                BDHorizontalDivider(Modifier.padding(horizontal = BDTheme.spacing.extraLarge))
            }
        }
    }

}
