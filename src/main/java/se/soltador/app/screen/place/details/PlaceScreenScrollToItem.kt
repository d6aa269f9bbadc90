/*
 * Selects a tab and asks the screen to scroll to the list index that getListItemCount gives for
 * that tab, using a pending navigation.
 */
package se.soltador.app.screen.place.details

internal class PlaceScreenScrollToItem(
    private val viewModel: PlaceViewModel,
) : (Int) -> Unit {

    override fun invoke(tabIndex: Int) {
        viewModel.uiState = viewModel.uiState.copy(
            selectedTab = tabIndex,
            userDrivenNavigation = PlaceUserNavigation.ScrollToItem(
                index = viewModel.getListItemCount(tabIndex)
            ),
        )
    }

}
