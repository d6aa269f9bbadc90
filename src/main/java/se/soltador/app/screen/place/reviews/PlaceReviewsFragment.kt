/*
 * Hosts the place reviews Compose screen inside a fragment. It reads a PlaceReviewsModel from the
 * fragment arguments under "arg_model" and builds the screen's view model from it, together with a
 * new ReviewsRepository and the shared analytics manager. Back and employee-details navigation
 * both go through the parent fragment manager.
 */
package se.soltador.app.screen.place.reviews

import androidx.compose.runtime.Composable
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.lifecycle.viewmodel.initializer
import se.soltador.app.DependencyProvider
import se.soltador.app.screen.common.fragment.ComposeFragment
import se.soltador.app.screen.main.MainViewModel
import se.soltador.app.screen.place.employeedetails.EmployeeDetailsScreenStarter

class PlaceReviewsFragment : ComposeFragment() {

    companion object

    private val placeReviewsModel: PlaceReviewsModel by lazy {
        // Fails on first access if the fragment has no arguments or the "arg_model" parcel is
        // missing; lazy defers the read until the arguments exist.
        requireNotNull(BundleCompat.getParcelable(requireArguments(), "arg_model", PlaceReviewsModel::class.java))
    }
    /**
     * The initializer runs only when no PlaceReviewsViewModel is stored yet, so a retained
     * instance keeps its original model.
     */
    private val viewModel: PlaceReviewsViewModel by viewModels {
        viewModelFactory {
            initializer {
                PlaceReviewsViewModel(
                    model = placeReviewsModel,
                    repository = ReviewsRepository(),
                    analyticsManager = DependencyProvider.provideAnalyticsManager(),
                )
            }
        }
    }

    override val content: @Composable () -> Unit = {
        // Snackbars are shown through the activity-wide main view model
        val mainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
        PlaceReviewsScreen(
            viewModel = viewModel,
            navigateBack = { parentFragmentManager.popBackStack() },
            navigateEmployeeDetails = { EmployeeDetailsScreenStarter.start(parentFragmentManager, it) },
            showSnackbar = mainViewModel::updateSnackbarData,
        )
    }

}
