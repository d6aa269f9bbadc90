/*
 * Carries out one pending user-driven navigation by passing each PlaceUserNavigation case to its
 * matching callback, or by scrolling the lazy list. It then clears the pending navigation from the
 * view model's UI state. The function suspends because scrolling animates. The clearing runs only
 * after the callback or scroll returns normally, so if the scroll is cancelled the navigation
 * stays pending.
 */
package se.soltador.app.screen.place.details

import androidx.compose.foundation.lazy.LazyListState
import se.soltador.app.screen.place.description.service.ServiceDescriptionModel
import se.soltador.app.screen.place.employeedetails.EmployeeDetailsModel
import se.soltador.app.screen.placebundles.model.PlaceBundleDetailsModel

internal suspend fun PlaceScreenNavigationEffect(
    navigation: PlaceUserNavigation,
    onBookingFlow: (Boolean) -> Unit,
    onEmployeeDetails: (EmployeeDetailsModel) -> Unit,
    onServiceDetails: (ServiceDescriptionModel) -> Unit,
    onSelectService: () -> Unit,
    listState: LazyListState,
    onPermissions: () -> Unit,
    onCheckout: () -> Unit,
    onBundleDetails: (PlaceBundleDetailsModel) -> Unit,
    onOpenUrl: (String) -> Unit,
    onLogin: () -> Unit,
    viewModel: PlaceViewModel,
) {
    // GoToSelectEmployee and GoToConfirmSelectedServices both enter the booking flow and differ
    // only in the Boolean passed. For ScrollToItem, the height of the item keyed "tabs", when
    // visible, becomes a negative offset: tabs 120 px tall scroll with offset -120, and off-screen
    // tabs give 0.
    when (navigation) {
        is PlaceUserNavigation.GoToSelectEmployee ->
            onBookingFlow(true)

        is PlaceUserNavigation.GoToConfirmSelectedServices ->
            onBookingFlow(false)

        is PlaceUserNavigation.GoToEmployeeDetails ->
            onEmployeeDetails(navigation.model)

        is PlaceUserNavigation.GoToServiceDetails ->
            onServiceDetails(navigation.model)

        is PlaceUserNavigation.GoToSelectService ->
            onSelectService()

        is PlaceUserNavigation.ScrollToItem ->
            listState.layoutInfo.visibleItemsInfo
                .firstOrNull { it.key == "tabs" }
                .let { it?.size ?: 0 }
                .let { tabsOffset ->
                    listState.animateScrollToItem(
                        index = navigation.index,
                        scrollOffset = -tabsOffset // Offset by the visible tabs item's height
                    )
                }

        is PlaceUserNavigation.GoToPermissions ->
            onPermissions()

        is PlaceUserNavigation.GoToCheckout ->
            onCheckout()

        is PlaceUserNavigation.GoToBundleDetails ->
            onBundleDetails(navigation.model)

        is PlaceUserNavigation.OpenUrlInCustomTab ->
            onOpenUrl(navigation.url)

        is PlaceUserNavigation.GoToLogin ->
            onLogin()
    }
    // Resetting to null stops a later recomposition from running the same navigation again.
    viewModel.uiState = viewModel.uiState.copy(
        userDrivenNavigation = null,
    )
}
