/*
 * Performs the first load of the place screen. It fetches state for args.id and
 * args.isSistaminuten with current state ignored, then publishes that state to model.uiState.
 */
package se.soltador.app.screen.place.details

import se.soltador.app.common.core.utils.workAtLeast

class InitialLoad(private val model: PlaceViewModel) {

    suspend operator fun invoke() {
        val newState = workAtLeast(1000L) { Delay(model).invoke() }
        model.uiState = newState
    }

    /**
     * Delay only wraps fetchData and returns its state unchanged.
     */
    class Delay(private val model: PlaceViewModel) {
        suspend operator fun invoke(): PlaceUiState = with(model) {
            fetchData(
                id = args.id,
                isSistaMinuten = args.isSistaminuten,
                ignoreCurrentState = true
            )
        }
    }
}
