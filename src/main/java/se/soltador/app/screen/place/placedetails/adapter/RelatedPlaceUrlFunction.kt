/*
 * Adapts PlaceDetailsViewModel to a (String) -> Unit callback that passes each string it receives
 * to postUrl.
 */
package se.soltador.app.screen.place.placedetails.adapter

import se.soltador.app.screen.place.placedetails.viewmodel.PlaceDetailsViewModel

internal class RelatedPlaceUrlFunction(
    private val viewModel: PlaceDetailsViewModel
) : (String) -> Unit {
    override fun invoke(p1: String) {
        viewModel.postUrl(p1)
    }
}
