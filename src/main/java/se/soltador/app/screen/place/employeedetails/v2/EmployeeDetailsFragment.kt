/*
 * Shows the employee details screen as Compose content, with a view model built from the saved
 * model and shared dependencies. The screen's callbacks either open booking-flow screens through
 * the parent fragment manager or store a login origin, which shows an ask-to-login dialog.
 * Choosing login there starts the login screen with that origin. A later "loginRequestKey"
 * fragment result then sends OnLoggedInFromSelectServices to the view model.
 */
package se.soltador.app.screen.place.employeedetails.v2

import android.os.Bundle
import android.view.View

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.fragment.app.setFragmentResultListener

import se.soltador.app.DependencyProvider
import se.soltador.app.extensions.bdViewModel
import se.soltador.app.repository.employee.EmployeeRepository
import se.soltador.app.screen.account.login.v2.LoginScreenStarter
import se.soltador.app.screen.account.login.v2.welcome.AskToLoginDialog
import se.soltador.app.screen.booking.selectservice.SelectServiceScreenStarter
import se.soltador.app.screen.booking.serviceconfirmation.ConfirmSelectedServicesModel
import se.soltador.app.screen.booking.serviceconfirmation.ConfirmSelectedServicesScreenStarter
import se.soltador.app.screen.common.fragment.ComposeFragment
import se.soltador.app.screen.place.employeedetails.EmployeeDetailsModel
import se.soltador.design.theme.BDTheme

class EmployeeDetailsFragment : ComposeFragment() {

    /**
     * The model is read lazily on first access, which happens when the view model factory below
     * runs.
     */
    val model by lazy { EmployeeDetailsModel.getSavedState(this) }
    val viewModel: EmployeeViewModel by bdViewModel {
        EmployeeViewModel(
            model = model,
            employeeRepository = EmployeeRepository(),
            authRepository = DependencyProvider.getAuthRepository(),
            userPreferences = DependencyProvider.getUserPreferences()
        )
    }

    override val content: @Composable () -> Unit = {
        BDTheme {
            // Non-null while the ask-to-login dialog is shown
            var loginFlowOrigin by remember {
                mutableStateOf<LoginScreenStarter.LoginFlowOrigin.EmployeeDetails?>(null)
            }

            // goSelectService does not navigate. It only stores the origin, and that state change
            // makes the dialog below appear.
            employeeDetailsScreen(
                viewModel = viewModel,
                updateSnackBar = mainViewModel::updateSnackbarData,
                navigateBookingFlow = { navigateBookingFlow(it) },
                goBack = { goBack() },
                goSelectService = { origin ->
                    loginFlowOrigin = origin
                }
            )
            // Both dialog actions reset the origin to null, so the dialog closes whether the user
            // logs in or backs out.
            loginFlowOrigin?.let { origin ->
                AskToLoginDialog(
                    goLogin = {
                        LoginScreenStarter.start(parentFragmentManager, origin)
                        loginFlowOrigin = null
                    },
                    goBack = { loginFlowOrigin = null }
                )
            }
        }
    }

    /**
     * The when must cover every BookingFlowRoute value because it is used as an expression.
     * CONFIRM opens the confirmation screen with isFromEmployeeFlow set to false.
     */
    fun navigateBookingFlow(route: BookingFlowRoute) = when (route) {
        BookingFlowRoute.SELECT -> SelectServiceScreenStarter.start(parentFragmentManager)
        BookingFlowRoute.CONFIRM -> {
            ConfirmSelectedServicesScreenStarter.start(
                parentFragmentManager,
                ConfirmSelectedServicesModel(isFromEmployeeFlow = false),
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resumes the booking flow once the user has logged in
        setFragmentResultListener("loginRequestKey") { _, _ ->
            viewModel.onEvent(EmployeeUiEvents.OnLoggedInFromSelectServices)
        }
    }

    companion object
}
