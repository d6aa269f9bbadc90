package se.soltador.app.screen.placebundles

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import se.soltador.app.screen.common.fragment.ComposeFragment
import se.soltador.app.screen.place.employeedetails.EmployeeDetailsScreenStarter

class PlaceBundleDetailsFragment : ComposeFragment() {

    /**
     * Index 0 reads ARG_MODEL. lazy caches the result, so the arguments are read once per fragment
     * instance.
     */
    val modelLazy: Lazy<Any> = lazy(PlaceBundleDetailsFragmentAction(this, 0))

    private val viewModel: PlaceBundleDetailsViewModel by viewModels(
        factoryProducer = {
            viewModelFactory {
                // The initializer reads modelLazy, so the arguments must be set before the view
                // model is first requested.
                initializer(PlaceBundleDetailsViewModelInitializer(this@PlaceBundleDetailsFragment))
            }
        }
    )

    override val content: @Composable () -> Unit = {
        PlaceBundleDetailsScreen(
            model = viewModel,
            navigateToEmployeeDetails = {
                EmployeeDetailsScreenStarter.start(parentFragmentManager, it)
            },
            navigateToCheckout = {
                PlaceBundleDetailsFragmentAction(this, 1).invoke()
            },
            navigateBack = {
                PlaceBundleDetailsFragmentAction(this, 2).invoke()
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A login result closes the screen through index 2, which is the same deferred path as the
        // back button.
        setFragmentResultListener(LOGIN_REQUEST_KEY) { _, _ ->
            PlaceBundleDetailsFragmentAction(this, 2).invoke()
        }
    }

    companion object {
        const val ARG_MODEL = "model"
        const val LOGIN_REQUEST_KEY = "loginRequestKey"
    }
}
