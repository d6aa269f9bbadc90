/*
 * Renders the card for the employee-selected service as one lazy list item. It reads the employee,
 * the current services and the add-more flag from the UI state passed at construction, and wires
 * the card's clicks to the view model.
 */
package se.soltador.app.screen.booking.serviceconfirmation

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.soltador.design.theme.BokaTheme

class ServicesListContent(
    private val uiState: ConfirmSelectedServicesUiState,
    private val viewModel: ConfirmSelectedServicesViewModel,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        val employee = uiState.employee
        val currentServices = uiState.currentServices
        val canAddMoreServices = uiState.canAddMoreServices
        // Bound references route the card's employee, remove and add clicks straight to the view
        // model given at construction.
        val onEmployeeClick = viewModel::onEmployeeClick
        val onRemoveService = viewModel::removeService
        val onAddServiceClick = viewModel::onAddServiceClick
        // Medium spacing is applied on all four sides of the card.
        val modifier = Modifier
            .padding(BokaTheme.spacing.medium)

        // With no employee-selected service the item renders nothing.
        employee?.let {
            EmployeeSelectedServiceCard(
                service = it,
                services = currentServices,
                canAddService = canAddMoreServices,
                onEmployeeClick = onEmployeeClick,
                onRemoveService = onRemoveService,
                onAddServiceClick = onAddServiceClick,
                modifier = modifier,
            )
        }
    }
}
