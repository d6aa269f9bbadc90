/*
 * Refetches the place in args.id, keeping the current isSistaMinuten flag and not ignoring current
 * state. The fetched state then replaces model.uiState.
 */
package se.soltador.app.screen.place.details

class OnViewCreatedAction(
    private val model: PlaceViewModel
) {

    suspend operator fun invoke() {
        with(model) {
            val freshState = fetchData(
                id = args.id,
                isSistaMinuten = uiState.isSistaMinuten,
                ignoreCurrentState = false
            )
            uiState = freshState
        }
    }
}
