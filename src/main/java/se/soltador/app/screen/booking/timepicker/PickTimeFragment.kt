/*
 * Shows the booking time picker as a Compose screen. The fragment reads a PickTimeArgs from its
 * arguments bundle, builds a PickTimeViewModelV2 from it and hands PickTimeScreen a set of
 * callbacks. Each callback turns a screen event into a snackbar, a fragment replacement, an
 * app-settings launch or a back press. The fragment must be created through newInstance, so that
 * the bundle holds the args under KEY_ARGS.
 */
package se.soltador.app.screen.booking.timepicker

import androidx.compose.runtime.Composable
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import se.soltador.app.extensions.ReplaceFragmentAnimation
import se.soltador.app.extensions.bdViewModel
import se.soltador.app.extensions.replaceFragment
import se.soltador.app.screen.booking.changeemployee.ChangeEmployeeScreenStarter
import se.soltador.app.screen.booking.checkout.CheckoutScreenStarter
import se.soltador.app.screen.bookings.mybookings.waitlist.apply.WaitlistApplyFragment
import se.soltador.app.screen.common.fragment.ComposeFragment
import se.soltador.app.utils.PermissionUtils
import se.soltador.design.mp.components.SnackbarData
import se.soltador.design.mp.components.theme.ProvideTheme

/**
 * Fragment that shows the time picker of the booking flow.
 */
class PickTimeFragment : ComposeFragment() {

    /**
     * Resolved lazily on first use inside content; requireArguments and the !! throw if the
     * fragment was built without newInstance or the bundle has no PickTimeArgs.
     */
    private val args: PickTimeArgs by lazy {
        BundleCompat.getParcelable(requireArguments(), KEY_ARGS, PickTimeArgs::class.java)!!
    }

    companion object {
        private const val KEY_ARGS = "args"

        /**
         * Stores the args under the same key that the lazy args property reads back.
         */
        fun newInstance(args: PickTimeArgs): PickTimeFragment {
            return PickTimeFragment().apply {
                arguments = bundleOf(KEY_ARGS to args)
            }
        }
    }

    override val content: @Composable () -> Unit = {

        ProvideTheme(false, false) {
            // The factory lambda passes the parsed args to the view model, so the screen's data
            // depends on what the starter put into the bundle.
            val viewModel by bdViewModel { PickTimeViewModelV2(args) }

            PickTimeScreen(
                viewModel = viewModel,
                showSnackBar = { mainViewModel.updateSnackbarData(SnackbarData(it)) },
                navigateToCheckout = { CheckoutScreenStarter.start(parentFragmentManager) },
                navigateToWaitlistScreen = {
                    parentFragmentManager.replaceFragment(
                        WaitlistApplyFragment().apply { arguments = bundleOf("argWaitlistApplyModel" to it) },
                        "WaitlistApply",
                        ReplaceFragmentAnimation.TRANSLATE_LEFT,
                    )
                },
                navigateToChangeEmployeeScreen = { ChangeEmployeeScreenStarter.start(parentFragmentManager, it) },
                navigateToPermissionSettings = { PermissionUtils.openAppSettings(requireContext()) },
                navigateBack = { requireActivity().onBackPressedDispatcher.onBackPressed() },
            )
        }
    }
}
