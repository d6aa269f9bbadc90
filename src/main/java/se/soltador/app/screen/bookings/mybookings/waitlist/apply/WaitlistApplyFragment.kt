package se.soltador.app.screen.bookings.mybookings.waitlist.apply

import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import se.soltador.app.core.util.launchWhenLifecycleResumed
import se.soltador.app.extensions.bdViewModel
import se.soltador.app.extensions.getParcelableCompat
import se.soltador.app.screen.bookings.mybookings.MyBookingsModel
import se.soltador.app.screen.bookings.mybookings.MyBookingsScreenStarter
import se.soltador.app.screen.common.fragment.ComposeFragment

class WaitlistApplyFragment : ComposeFragment() {

    // The non-null cast throws if the arguments hold no model under this key.
    private val modelProvider: WaitlistApplyModel by lazy {
        requireArguments().getParcelableCompat("argWaitlistApplyModel", WaitlistApplyModel::class.java)!!
    }

    private val model by bdViewModel { WaitlistApplyViewModel(modelProvider) }

    /**
     * Closing pops the back stack of the manager that holds this fragment (the screens' container,
     * where the time picker opened it); success posts the result first.
     */
    override val content: @Composable () -> Unit = {
        WaitlistApplyDestinations(
            modelProvider.item,
            ::navigateToWaitlist,
            parentFragmentManager::popBackStack,
            ::navigateBackSuccessful,
            model
        )
    }

    // The position is not used: my bookings opens at the waitlist.
    @Suppress("UNUSED_PARAMETER")
    private fun navigateToWaitlist(subViewPosition: Int) {
        MyBookingsScreenStarter.showMyBookings(
            fragmentManager = parentFragmentManager,
            mainViewModel = mainViewModel,
            model = MyBookingsModel.NavigateToWaitlist
        )
    }

    /**
     * Once resumed, posts the result (always true; the slot id is null when the model has no item)
     * and pops this fragment.
     */
    private fun navigateBackSuccessful() {
        launchWhenLifecycleResumed {
            parentFragmentManager.setFragmentResult(
                "WaitlistApplyRequestKey",
                bundleOf(
                    "WaitlistApplyResultKey" to true,
                    "WaitlistApplyResultSlotIdKey" to modelProvider.item?.slotId
                )
            )
            parentFragmentManager.popBackStack()
        }
    }

    companion object
}
