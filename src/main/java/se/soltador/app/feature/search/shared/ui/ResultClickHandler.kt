/*
 * Turns a callback for one result into a function that takes any item and always reports the
 * stored result.
 */
package se.soltador.app.feature.search.shared.ui

import se.soltador.app.feature.search.shared.model.PlaceSearchResult

internal class ResultClickHandler(
    private val onClick: (PlaceSearchResult) -> Unit,
    private val result: PlaceSearchResult,
) : (Any) -> Unit {
    override fun invoke(item: Any) {
        onClick(result)
    }
}
