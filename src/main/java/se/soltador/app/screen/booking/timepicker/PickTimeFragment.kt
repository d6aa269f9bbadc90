package se.soltador.app.screen.booking.timepicker

import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import se.soltador.app.screen.common.fragment.ComposeFragment

/**
 * Fragment that shows the time picker of the booking flow.
 */
class PickTimeFragment : ComposeFragment() {

    /**
     * Reads the args stored by newInstance; the !! throws if the fragment was created without
     * them.
     */
    private val args: PickTimeArgs by lazy {
        requireArguments().getOptionalParcelable<PickTimeArgs>(KEY_ARGS)!!
    }

    companion object {
        private const val KEY_ARGS = "args"

        /**
         * The args go in the arguments bundle, which the framework restores when it recreates the
         * fragment.
         */
        fun newInstance(args: PickTimeArgs): PickTimeFragment {
            return PickTimeFragment().apply {
                arguments = bundleOf(KEY_ARGS to args)
            }
        }
    }

    override val content: @Composable () -> Unit = {

        val activity = requireBaseActivity()

        AbtTheme {
            // The view model is built from the same args the fragment was started with.
            val viewModel = bdViewModel { PickTimeViewModelV2(args) }

            PickTimeContent(
                viewModel = viewModel,
                onBackToPreviousScreen = { _ -> activity.onBackPressedDispatcher.onBackPressed() },
                onWaitlistConfirmationScreen = {
                    WaitlistConfirmationBottomSheetFragment
                        .newInstance(args = it)
                        .show(parentFragmentManager, "WaitlistConfirmationBottomSheetFragment")
                },
                onCheckoutScreen = { _ ->
                    PickTimeActivityNavigator.navigateToPayScreen(activity = activity)
                },
                onChangeEmployeeScreen = { model, _ ->
                    PickTimeActivityNavigator.navigateToChangeEmployee(
                        model = model,
                        activity = activity,
                    )
                },
                onPermissionSettingsScreen = { _ ->
                    activity.openSystemPermissionSettingsScreen()
                },
            )
        }
    }
}
