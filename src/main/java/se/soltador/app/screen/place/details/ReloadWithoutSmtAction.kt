/*
 * Reloads the place in args.id with isSistaMinuten forced to false and current state ignored. The
 * fetched state then replaces model.uiState.
 */
package se.soltador.app.screen.place.details

class ReloadWithoutSmtAction(
    private val model: PlaceViewModel
) {

    suspend operator fun invoke() {
        with(model) {
            val nextUiState = fetchData(
                id = args.id,
                isSistaMinuten = false,
                ignoreCurrentState = true
            )
            uiState = nextUiState
        }
    }
}
