/*
 * Reloads the place screen from scratch. It clears the place, returns to the first tab, marks
 * content as not fully loaded and shows initial loading. Then it runs ReloadWithoutSmtAction in
 * the view model scope.
 */
package se.soltador.app.screen.place.details

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.soltador.design.mp.components.util.LoadingState

internal class PlaceScreenReloadWithoutSmt(
    private val viewModel: PlaceViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.uiState = viewModel.uiState.copy(
            place = null,
            selectedTab = 0,
            hasLoadedAllContent = false,
            loadingState = LoadingState.INITIAL_LOADING,
        )
        viewModel.viewModelScope.launch {
            ReloadWithoutSmtAction(viewModel)()
        }
    }

}
