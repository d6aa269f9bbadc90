package se.soltador.app.screen.bookings.mybookings.waitlist.apply

import androidx.compose.runtime.Composable
import se.soltador.app.extensions.bdArgs
import se.soltador.app.extensions.bdViewModel
import se.soltador.app.screen.common.fragment.ComposeFragment

class WaitlistApplyFragment : ComposeFragment() {

    private val modelProvider: WaitlistApplyModel by bdArgs()

    private val model by bdViewModel { WaitlistApplyViewModel(modelProvider) }

    /**
     * Success pops the back stack of the parent fragment's manager, one level above this fragment;
     * composing throws if there is no parent fragment.
     */
    override val content: @Composable () -> Unit = {
        WaitlistApplyDestinations(
            modelProvider.item,
            ::navigateToWaitlist,
            ::navigateBack,
            requireParentFragment().parentFragmentManager::popBackStack,
            model
        )
    }


    companion object
}
