/*
 * Hosts the account screen's Compose navigation and applies a one-shot destination request written
 * into it from outside. A caller sets destination. The composable reads it, and a LaunchedEffect
 * keyed on that value either pops the back stack and passes the gift card code to the view model,
 * or navigates to the bundles route. The effect then clears the field.
 */
package se.soltador.app.screen.account.myaccount

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import se.soltador.app.extensions.bdViewModel
import se.soltador.app.screen.account.myaccount.profile.MyAccountLandingViewModel
import se.soltador.app.screen.common.fragment.ComposeFragment
import se.soltador.app.screen.main.MainViewModel

class MyAccountFragment: ComposeFragment() {

    companion object


    /**
     * Compose state, so a write from outside, such as MyAccountScreenStarter on an existing
     * fragment, triggers recomposition. Null means no request is pending.
     */
    val destination: MutableState<MyAccountDestinations?> = mutableStateOf(null)

    val viewModel: MyAccountLandingViewModel by bdViewModel(
        initializer = { MyAccountLandingViewModel() }
    )

    /**
     * Returns keepState, which starts as true and is not reassigned in this class.
     */
    override fun shouldUseTransition(): Boolean {
        return keepState
    }

    private var keepState: Boolean = true

    override val content: @Composable () -> Unit = {
        val navController = rememberNavController()
        val mainViewModel: MainViewModel = viewModel(viewModelStoreOwner = requireActivity())

        MyAccountNavHost(
            navHostController = navController,
            viewModel = viewModel,
            showSnackbar = mainViewModel::updateSnackbarData
        )

        // Navigates to the requested destination once it has been set
        val navigateTo = destination.value
        if(navigateTo != null) {
            // Keyed on the destination, and the destination is cleared once handled, so the effect
            // does not run again when the view is recreated.
            LaunchedEffect(navigateTo) {
                when(navigateTo) {
                    is MyAccountDestinations.AddGiftCard -> {
                        // Pops the top navigation entry first, and only then passes the code on
                        // for adding.
                        navController.popBackStack()
                        viewModel.addGiftCard(navigateTo.code)
                    }
                    MyAccountDestinations.PunchCards -> {
                        navController.navigate("profile/bundles")
                    }
                }
                // Resetting to null means a later request for the same destination still changes
                // the state, so it is handled again.
                destination.value = null
            }
        }
    }
}
