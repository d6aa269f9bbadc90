/*
 * Hosts the account screens' Compose navigation graph inside a fragment and wires the menu
 * callbacks to analytics events, the shared main view model, or fragment-level navigation. A
 * tapped item can ask for a route inside the graph by writing a pending destination into Compose
 * state. The content then launches an effect that navigates the inner controller and clears the
 * request. Home, the help web view and the sign-out dialog go through the fragment's own nav
 * controller. Closing and finished sign-out both trigger the activity's back-press dispatcher.
 */
package se.soltador.app.screen.account.myaccount.v2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.compose.rememberNavController
import androidx.navigation.fragment.findNavController
import se.soltador.app.R
import se.soltador.app.screen.common.fragment.ComposeFragment
import se.soltador.design.theme.BDTheme
import timber.log.Timber

class MyAccountFragment : ComposeFragment() {

    // Pending destination; consumed and cleared by the effect in the content below
    private val destination: MutableState<MyAccountDestinations?> = mutableStateOf(null)

    override val content: @Composable () -> Unit = {
        val navController = rememberNavController()
        BDTheme {
            // MyAccountNavigation gets the inner controller remembered above, so routes inside the
            // graph stay apart from the fragment back stack reached through findNavController().
            MyAccountNavigation(
                navController = navController,
                userViewModel = mainViewModel,
                homeNavigationCallback = { findNavController().navigate(R.id.home) },
                onCloseClick = { activity?.onBackPressedDispatcher?.onBackPressed() },
                updateSnackBarData = mainViewModel::updateSnackbarData,
                onSignoutComplete = { activity?.onBackPressedDispatcher?.onBackPressed() },
                onSignOut = {
                    signOutUseCase()
                    mainViewModel.signOut()
                },
                onPunchCardSelected = {
                    analytics(AnalyticsAction.Click, "My purchases")
                    displayLoading()
                    destination.value = MyAccountDestinations.PunchCards
                },
                onManageProfile = {
                    analytics(AnalyticsAction.Click, "Manage profile")
                    displayLoading()
                },
                onTermsAndConditionsSelected = { url ->
                    analytics(AnalyticsAction.Click, "Terms and Conditions")
                },
                onHelpSelected = { url ->
                    analytics(AnalyticsAction.Click, "Help")
                    findNavController().navigate(NavigationDestination.WebViewRoute.route.plus(WebViewArgs(url).createArguments()))
                },
                onSignOutSelected = {
                    analytics(AnalyticsAction.Click, "sign out")
                    findNavController().navigate(R.id.signOutDialog)
                },
                onDeleteUserSelected = {
                    analytics(AnalyticsAction.Click, "Delete user")
                },
                onUserDeleted = mainViewModel::userDeleted,
                currentLoyaltyDestination = null,
            )
        }
        destination.value?.let {
            // Logs the pending destination at error level each time a request is seen during
            // composition.
            Timber.e(destination.value.toString())
            // The effect is keyed on the destination, so it starts when a new request appears, and
            // it navigates the inner controller rather than the fragment's.
            LaunchedEffect(destination.value) {
                when (it) {
                    MyAccountDestinations.PunchCards -> {
                        navController.navigate("profile/bundles")
                    }
                }
            }
            // Cleared right after the effect is scheduled so later recompositions do not replay
            // the request; another PunchCards tap sets it again.
            destination.value = null
        }
    }

    companion object
}
