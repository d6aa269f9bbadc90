/*
 * Passes a tapped bundle straight to the view model's buyBundle.
 */
package se.soltador.app.screen.place.details

import se.soltador.app.common.model.Bundle

private class BuyBundleAction(private val viewModel: PlaceViewModel) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        viewModel.buyBundle(bundle)
    }
}
