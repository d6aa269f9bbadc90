/*
 * Hosts the employee details Compose screen. It reads the employee model from its arguments,
 * builds the view model from that model, and turns the booking-flow routes the screen asks for
 * into screen starts on the parent fragment manager. Both the model and the view model are created
 * lazily, so the arguments must already be set before the content first composes. A login result
 * received through the fragment result API also flags the view model to open the booking flow.
 */
package se.soltador.app.screen.place.employeedetails

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.core.os.BundleCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.viewmodel.compose.viewModel
import se.soltador.app.DependencyProvider
import se.soltador.app.extensions.bdViewModel
import se.soltador.app.repository.employee.EmployeeRepository
import se.soltador.app.screen.booking.selectservice.SelectServiceScreenStarter
import se.soltador.app.screen.booking.serviceconfirmation.ConfirmSelectedServicesModel
import se.soltador.app.screen.booking.serviceconfirmation.ConfirmSelectedServicesScreenStarter
import se.soltador.app.screen.booking.timepicker.PickTimeModel
import se.soltador.app.screen.booking.timepicker.PickTimeScreenStarter
import se.soltador.app.screen.common.fragment.ComposeFragment
import se.soltador.app.screen.main.MainViewModel
import se.soltador.app.screen.place.mediagallery.MediaGalleryScreenStarter
import se.soltador.app.utils.GeneralUtils

class EmployeeDetailsFragment : ComposeFragment() {
    /**
     * Parsed on first access from the bundle written by EmployeeDetailsScreenStarter; a missing
     * entry makes getParcelable return null, and requireNotNull then throws.
     */
    private val lazyRoute: EmployeeDetailsModel by lazy {
        requireNotNull(
            BundleCompat.getParcelable(
                requireArguments(),
                ARG_EMPLOYEE_MODEL,
                EmployeeDetailsModel::class.java
            )
        )
    }

    /**
     * Combines the parsed route model with a new EmployeeRepository from its no-argument
     * constructor and the booking-flow and analytics managers from DependencyProvider.
     */
    private val viewModel: EmployeeViewModel by bdViewModel {
        EmployeeViewModel(
            lazyRoute,
            EmployeeRepository(),
            DependencyProvider.provideBookingFlowManager(),
            DependencyProvider.provideAnalyticsManager()
        )
    }

    /**
     * The MainViewModel is looked up with the activity as store owner, so snackbar data goes to
     * the activity-wide instance rather than one scoped to this fragment.
     */
    override val content: @Composable () -> Unit = {
        val mainViewModel: MainViewModel = viewModel(viewModelStoreOwner = requireActivity())
        EmployeeDetailsScreen(
            viewModel = viewModel,
            showSnackbar = mainViewModel::updateSnackbarData,
            openCertificate = { GeneralUtils.openLink(requireContext(), it.url) },
            goToMediaGallery = { MediaGalleryScreenStarter.show(parentFragmentManager, it) },
            navigateBack = { parentFragmentManager.popBackStack() },
            routeToBookingFlow = ::navigate,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The key must match the one the login screen uses for its result. The result bundle is
        // ignored; only the arrival of a result matters: the booking flow then opens.
        setFragmentResultListener("loginRequestKey") { _, _ ->
            viewModel.setState { copy(navigateToBookingFlow = true) }
        }
    }

    /**
     * The when covers every subtype of the sealed route interface, so adding a route breaks
     * compilation here until it is handled.
     */
    private fun navigate(route: BookingFlowRoute) {
        when (route) {
            BookingFlowRoute.SelectServices -> SelectServiceScreenStarter.start(
                parentFragmentManager
            )

            BookingFlowRoute.ConfirmSelectedServices -> {
                ConfirmSelectedServicesScreenStarter.show(
                    parentFragmentManager,
                    ConfirmSelectedServicesModel(false)
                )
            }

            is BookingFlowRoute.PickTime -> {
                // Of the PickTime route, only bookAheadCount is handed to the time picker model.
                PickTimeScreenStarter.start(
                    parentFragmentManager,
                    PickTimeModel(route.bookAheadCount)
                )
            }
        }

    }

    companion object {
        /**
         * Bundle key shared with EmployeeDetailsScreenStarter; both sides must use this constant
         * for lazyRoute to find the model.
         */
        const val ARG_EMPLOYEE_MODEL = "arg_employee_model"
    }
}
