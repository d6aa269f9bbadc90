/*
 * Hosts the bundle details Compose screen. PlaceBundleDetailsFragmentAction index 0 reads the
 * bundle model lazily from the arguments, and the view model factory builds
 * PlaceBundleDetailsViewModel from that model through PlaceBundleDetailsViewModelInitializer. The
 * screen's callbacks go to employee details, to checkout through PlaceBundleDetailsBuyAction, or
 * back through index 2. Index 2 waits for the resumed state, then clears the checkout state and
 * pops the back stack. A fragment result under LOGIN_REQUEST_KEY decides whether a finished login
 * continues to checkout or closes the screen.
 */
package se.soltador.app.screen.placebundles

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import se.soltador.app.extensions.getParcelableCompat
import se.soltador.app.screen.account.login.LoginScreenStarter
import se.soltador.app.screen.account.login.welcome.AskToLoginDialog
import se.soltador.app.screen.common.fragment.ComposeFragment
import se.soltador.app.screen.place.employeedetails.EmployeeDetailsScreenStarter

class PlaceBundleDetailsFragment : ComposeFragment() {

    /**
     * The lazy holder reads the arguments only on first access, which the view model initializer
     * triggers. If the access comes before arguments are set, requireArguments throws.
     */
    val modelLazy: Lazy<Any> = lazy(PlaceBundleDetailsFragmentAction(this, 0))

    val viewModel: PlaceBundleDetailsViewModel by viewModels(
        factoryProducer = {
            viewModelFactory {
                initializer(PlaceBundleDetailsViewModelInitializer(this@PlaceBundleDetailsFragment))
            }
        }
    )

    override val content: @Composable () -> Unit = {
        // Buy asks a guest to log in first, in this dialog.
        val showLoginDialog = remember { mutableStateOf(false) }
        PlaceBundleDetailsScreen(
            model = viewModel,
            navigateToEmployeeDetails = {
                EmployeeDetailsScreenStarter.start(parentFragmentManager, it)
            },
            navigateToCheckout = PlaceBundleDetailsBuyAction(this, showLoginDialog, 0),
            navigateBack = {
                PlaceBundleDetailsFragmentAction(this, 2).invoke()
            }
        )
        if (showLoginDialog.value) {
            // The trailing lambda resets showLoginDialog, so the next composition drops the
            // dialog.
            AskToLoginDialog(PlaceBundleDetailsBuyAction(this, showLoginDialog, 1)) { showLoginDialog.value = false }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A login started by Buy goes on to checkout; any other login result closes the screen
        // through index 2, the same deferred path as the back button.
        setFragmentResultListener(LOGIN_REQUEST_KEY) { _, result ->
            if (result.getParcelableCompat("calledBy", LoginScreenStarter.LoginFlowOrigin::class.java) is LoginScreenStarter.LoginFlowOrigin.BuyBundle) {
                PlaceBundleDetailsFragmentAction(this, 1).invoke()
            } else {
                PlaceBundleDetailsFragmentAction(this, 2).invoke()
            }
        }
    }

    companion object {
        const val ARG_MODEL = "model"
        const val LOGIN_REQUEST_KEY = "loginRequestKey"
    }
}
