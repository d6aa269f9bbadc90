/*
 * Serves two callbacks, chosen by mode. Mode 0 copies a State's numeric value into a graphics
 * layer's alpha. Any other mode stores a new AppSessionLocation in the HomeViewModel's uiState.
 */
package se.soltador.app.screen.home

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import se.soltador.app.common.model.AppSessionLocation

class HomeStateLambda(val mode: Int, val target: Any) :
    Function1<Any, Unit> {

    override fun invoke(p1: Any) {
        when (mode) {
            0 -> {
                val state = target as State<*>
                val scope = p1 as GraphicsLayerScope
                // The state's value must be a Number. It is converted to Float for the layer's alpha.
                scope.alpha = (state.value as Number).toFloat()
            }

            else -> {
                val homeViewModel = target as HomeViewModel
                val location = p1 as AppSessionLocation
                homeViewModel.uiState.appSessionLocation == location
                // Copies the current uiState with only appSessionLocation replaced, then assigns
                // the copy back, so all other fields carry over unchanged.
                val uiState: HomeScreenUiState =
                    homeViewModel.uiState.copy(
                        appSessionLocation = location
                    )
                homeViewModel.uiState = uiState
            }

        }
    }
}
