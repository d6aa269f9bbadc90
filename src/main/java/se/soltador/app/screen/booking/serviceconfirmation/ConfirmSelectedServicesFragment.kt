package se.soltador.app.screen.booking.serviceconfirmation

import androidx.compose.runtime.Composable
import se.soltador.app.extensions.obtainViewModel
import se.soltador.app.screen.common.fragment.ComposeFragment
import se.soltador.design.mp.components.theme.ProvideTheme

class ConfirmSelectedServicesFragment : ComposeFragment() {
    /**
     * Lazy, so the view model is obtained on the first read by content rather than when the
     * fragment is constructed.
     */
    private val viewModel by lazy { obtainViewModel(ConfirmSelectedServicesViewModel::class.java) }

    /**
     * Read from the arguments on first use; null when the starter put no model there.
     */
    val model: ConfirmSelectedServicesModel? by lazy {
        ConfirmSelectedServicesAction(0, this).invoke() as ConfirmSelectedServicesModel?
    }
    override val content: @Composable () -> Unit = {
        val fragment = this@ConfirmSelectedServicesFragment
        ProvideTheme(false, false) {
            // NavigationCallback types 0 to 3 fill the four screen callbacks in this order.
            ConfirmSelectedServicesScreen(
                viewModel,
                { ConfirmSelectedServicesAction(2, fragment).invoke() },
                NavigationCallback(fragment, 0),
                NavigationCallback(fragment, 1),
                NavigationCallback(fragment, 2),
                NavigationCallback(fragment, 3),
            )
        }
    }

    companion object
}
