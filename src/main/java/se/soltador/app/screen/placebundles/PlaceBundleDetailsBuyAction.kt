package se.soltador.app.screen.placebundles

import androidx.compose.runtime.MutableState
import se.soltador.app.core.util.launchWhenLifecycleResumed
import se.soltador.app.screen.account.login.LoginScreenStarter

/**
 * Index 0: starts the purchase when the user is logged in, else shows the login bottom sheet.
 * Otherwise: opens login for buying the bundle and hides the bottom sheet.
 */
class PlaceBundleDetailsBuyAction(
    @JvmField val fragment: PlaceBundleDetailsFragment,
    @JvmField val storedBottomSheetVisibility: MutableState<Boolean>,
    @JvmField val index: Int
) : Function0<Unit> {

    override fun invoke() {
        when (index) {
            0 -> {
                if (fragment.viewModel.userSessionRepository.isLoggedIn()) {
                    // The purchase waits until the fragment is resumed rather than running while
                    // the screen is in the background.
                    fragment.launchWhenLifecycleResumed { PlaceBundleDetailsFragmentAction(fragment, 1).invoke() }
                } else {
                    storedBottomSheetVisibility.value = true
                }
            }
            else -> {
                // The bundle id goes with the login request so the login result can be recognised
                // as a bundle purchase and open checkout.
                val bundle = LoginScreenStarter.LoginFlowOrigin.BuyBundle(fragment.viewModel.model.bundle.id)
                LoginScreenStarter.showLogin(fragment.parentFragmentManager, bundle)
                // The sheet is hidden once login starts.
                storedBottomSheetVisibility.value = false
            }
        }
    }
}
