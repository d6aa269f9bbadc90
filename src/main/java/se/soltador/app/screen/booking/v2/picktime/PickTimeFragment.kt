/*
 * Hosts the pick-time screen in a fragment. It reads PickTimeArgs from its arguments, builds
 * PickTimeViewModelV2 through a factory and hands stable callbacks to PickTimeScreen. A chosen
 * time is posted as a fragment result before the activity's back handling runs.
 */
package se.soltador.app.screen.booking.v2.picktime

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import se.soltador.app.screen.common.fragment.ComposeFragment
import se.soltador.design.theme.BDTheme

class PickTimeFragment : ComposeFragment() {

    /**
     * Reading is deferred until the ViewModel factory first runs, which happens after the fragment
     * has arguments. requireNotNull throws if "args" is absent.
     */
    private val argsLazy: Lazy<PickTimeArgs> = lazy {
        requireNotNull(BundleCompat.getParcelable(requireArguments(), "args", PickTimeArgs::class.java))
    }

    override val content: @Composable () -> Unit = {
        BDTheme(false, false, null) {
            val viewModel: PickTimeViewModelV2 = viewModel(
                factory = viewModelFactory {
                    // The initializer runs only when no PickTimeViewModelV2 is already stored, so
                    // the args are read once per ViewModel instance.
                    initializer { PickTimeViewModelV2(argsLazy.value) }
                }
            )

            // Keyed on the fragment instance, so the lambda stays the same across recompositions.
            val onTimeSelected = remember(this@PickTimeFragment) {
                { selectedTime: SelectedPickTime -> onTimeSelected(selectedTime) }
            }
            val onBack = remember(this@PickTimeFragment) { { onBack() } }
            val onRetry = remember(this@PickTimeFragment) { { onRetry() } }

            PickTimeScreen(
                viewModel = viewModel,
                onTimeSelected = onTimeSelected,
                onBack = onBack,
                onRetry = onRetry
            )
        }
    }

    private fun onTimeSelected(selectedTime: SelectedPickTime) {
        // bundleOf throws IllegalArgumentException unless SelectedPickTime is a type a Bundle can
        // hold. The result is set before navigating back, so it is already stored when the screen
        // leaves.
        setFragmentResult("KEY_PICK_TIME", bundleOf("ARG_TIME" to selectedTime))
        requireActivity().onBackPressed()
    }

    private fun onBack() {
        requireActivity().onBackPressed()
    }

    private fun onRetry() {
    }

    companion object

}
