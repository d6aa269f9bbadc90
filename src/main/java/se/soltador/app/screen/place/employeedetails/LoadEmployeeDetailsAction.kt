/*
 * Starts loading the employee details. It sets the initial-loading state synchronously so the
 * screen reflects it at once, then calls getDetails in the view model's scope.
 */
package se.soltador.app.screen.place.employeedetails

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.soltador.design.mp.components.util.LoadingState

internal class LoadEmployeeDetailsAction(
    private val viewModel: EmployeeViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.setState { copy(loadingState = LoadingState.INITIAL_LOADING) }
        viewModel.viewModelScope.launch { viewModel.getDetails() }
    }
}
