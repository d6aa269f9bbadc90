/*
 * Passes a favorite toggle straight to the view model's toggleFavorite.
 */
package se.soltador.app.screen.place.details

internal class PlaceScreenToggleFavorite(
    private val viewModel: PlaceViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.toggleFavorite()
    }

}
