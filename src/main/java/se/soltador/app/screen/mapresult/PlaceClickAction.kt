/*
 * Place click handler: runs the dismiss callback first, then passes the tapped place on to the
 * place-click callback.
 */
package se.soltador.app.screen.mapresult

import se.soltador.app.feature.search.shared.model.PlaceSearchResult

internal class PlaceClickAction(
    private val onDismiss: () -> Unit,
    private val onPlaceClick: (PlaceSearchResult) -> Unit,
) : (PlaceSearchResult) -> Unit {

    override fun invoke(place: PlaceSearchResult) {
        onDismiss.invoke()
        onPlaceClick.invoke(place)
    }
}
