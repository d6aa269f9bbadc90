/*
 * Builds the My Account tab's Compose navigation. It finds the MyAccountFragment that holds the
 * current view and hands MyAccountNavigation one callback for each way out of the tab. Most
 * callbacks are MyAccountActionLambda objects bound to that fragment. Place and search navigation
 * are handed to the fragment's launchWhenLifecycleResumed. Booking details go out as a
 * myBookingsEvent on the shared MainViewModel, and URLs open in a custom tab.
 */
package se.soltador.app.screen.account.myaccount

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.findFragment
import androidx.navigation.NavHostController
import se.soltador.app.core.util.launchWhenLifecycleResumed
import se.soltador.app.screen.account.myaccount.profile.MyAccountLandingViewModel
import se.soltador.app.screen.bookings.mybookings.MyBookingsModel
import se.soltador.app.utils.AddCustomTabAnimation
import se.soltador.app.utils.CustomTabUtils
import se.soltador.design.mp.components.SnackbarData

/**
 * The My Account tab as [MyAccountFragment] shows it: the "profile" graph of [MyAccountNavigation]
 * on [navHostController]. Leaving the tab goes through the fragment that holds this view, with the
 * fragment's own actions ([MyAccountActionLambda], [MyAccountNavigationAction]).
 */
@Composable
fun MyAccountNavHost(
    navHostController: NavHostController,
    viewModel: MyAccountLandingViewModel,
    showSnackbar: (SnackbarData?) -> Unit,
) {
    val view = LocalView.current
    val context = LocalContext.current
    // Looked up once per view; findFragment throws when the view is not inside a
    // MyAccountFragment.
    val fragment = remember(view) { view.findFragment<MyAccountFragment>() }
    // The fragment's MainViewModel, also used below for the bottom bar and the bookings event.
    val mainViewModel = fragment.mainViewModel

    // navigateToBundleBooking and navigateToBuyBundle both run MyAccountActionLambda(fragment, 0),
    // the first building a new one on each call; openUrlInCustomTab ignores its second argument.
    MyAccountNavigation(
        mainViewModel = mainViewModel,
        viewModel = viewModel,
        navigateBack = MyAccountActionLambda(fragment, 6),
        showSnackbar = showSnackbar,
        goToAppSettings = MyAccountActionLambda(fragment, 7),
        shouldShowBottomNavigation = mainViewModel::setShowBottomBar,
        navigateToAddPaymentMethod = MyAccountActionLambda(fragment, 8),
        navigateToBundleBooking = { MyAccountActionLambda(fragment, 0)() },
        navigateToBookingDetails = { bookingId ->
            mainViewModel.myBookingsEvent.value = MyBookingsModel.NavigateToBookingDetailsFromBundleDetails(bookingId)
        },
        navigateToBuyBundle = MyAccountActionLambda(fragment, 0),
        navigateToBundleSearch = MyAccountActionLambda(fragment, 1),
        navigateToPlaceDetails = { args ->
            fragment.launchWhenLifecycleResumed(MyAccountNavigationAction(1, fragment, args))
        },
        navigateToSearchPage = { type ->
            fragment.launchWhenLifecycleResumed(MyAccountNavigationAction(0, fragment, type))
        },
        openUrlInCustomTab = { url, _ ->
            CustomTabUtils.openUrl(context, url, AddCustomTabAnimation.TRANSLATE_UP)
        },
        controller = navHostController,
    )
}
