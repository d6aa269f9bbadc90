package se.soltador.app.screen.place.employeedetails

import androidx.compose.runtime.Composable
import se.soltador.design.components.toolbar.Toolbar
import se.soltador.design.components.toolbar.ToolbarNavigationType

/**
 * Toolbar slot showing the employee's name, with a back button that calls navigateBack.
 */
@Composable
fun EmployeeDetailsToolbar(state: EmployeeUiState, navigateBack: () -> Unit) {
    Toolbar(state.name, ToolbarNavigationType.BACK, navigateBack)
}
