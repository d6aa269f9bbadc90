package se.soltador.app.screen.booking.serviceconfirmation

import androidx.compose.runtime.Composable
import se.soltador.app.extensions.obtainViewModel
import se.soltador.app.screen.common.fragment.ComposeFragment

class ConfirmSelectedServicesFragment : ComposeFragment() {
    /**
     * Lazy, so the view model is obtained on the first read by content rather than when the
     * fragment is constructed.
     */
    private val viewModel by lazy { obtainViewModel(ConfirmSelectedServicesViewModel::class.java) }
    override val content: @Composable () -> Unit = {
        ConfirmSelectedServicesContentComposable(
            viewModel = viewModel,
            fragment = this@ConfirmSelectedServicesFragment,
        )
    }

    companion object
}
