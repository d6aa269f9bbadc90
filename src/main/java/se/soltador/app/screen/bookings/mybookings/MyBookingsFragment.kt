package se.soltador.app.screen.bookings.mybookings

import androidx.compose.runtime.Composable
import androidx.core.os.BundleCompat
import androidx.lifecycle.ViewModelProvider
import se.soltador.app.extensions.bdViewModel
import se.soltador.app.screen.common.fragment.ComposeFragment
import se.soltador.app.screen.main.MainViewModel

class MyBookingsFragment : ComposeFragment() {
    companion object;

    // Navigation model passed in through the fragment arguments
    internal val model: MyBookingsModel by lazy {
        // Throws if no arguments were set or they lack a MyBookingsModel under "arg_bookings_model", the key MyBookingsScreenStarter writes.
        requireNotNull(
            BundleCompat.getParcelable(
                requireArguments(),
                "arg_bookings_model",
                MyBookingsModel::class.java
            )
        )
    }
    /**
     * Created on first access, so the arguments are read only after the fragment is attached.
     */
    private val viewModel: MyBookingsViewModel by bdViewModel {
        MyBookingsViewModel(model)
    }

    // Whether the bookings graph shows one of its root routes
    var isOnMyBookingsDestination = true

    override fun shouldUseTransition() = true

    override val content: @Composable () -> Unit = {
        val mainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
        BookingsTab(viewModel = viewModel, onShowSnackbar = mainViewModel::updateSnackbarData)
    }
}
