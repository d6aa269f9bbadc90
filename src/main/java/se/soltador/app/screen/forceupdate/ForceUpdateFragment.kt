/*
 * Shows the forced-update screen and links its button, view-model events and update results.
 * Tapping the button calls emitUpdateEvents. The three events are each observed by a
 * ForceUpdateEventHandler of a different type, which reveals views, opens the store or runs an
 * in-app update flow. Results from that flow come back through ForceUpdateResultHandler, which can
 * fire the view model's events again. The view model must be obtained in onAttach before onCreate
 * registers the observers, or the lateinit access fails.
 */
package se.soltador.app.screen.forceupdate

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult
import se.soltador.app.databinding.FragmentForceUpdateBinding
import se.soltador.app.extensions.obtainViewModel
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.screen.common.fragment.BaseFragment
import timber.log.Timber

class ForceUpdateFragment : BaseFragment<FragmentForceUpdateBinding>() {

    lateinit var viewModel: ForceUpdateViewModel

    /**
     * A field initializer keeps this registration within the AndroidX rule that launchers are
     * registered before the fragment is created. Results of the launched update flow go to this
     * separate handler instance.
     */
    val intentSenderLauncher = registerForActivityResult(
        StartIntentSenderForResult(),
        ForceUpdateResultHandler(this)
    )
    /**
     * Passed to the update library as the starter that launches the update intent through the
     * launcher above.
     */
    val resultHandler = ForceUpdateResultHandler(this)

    /**
     * Notes in the log which screen is shown; the analytics event is logged beside it.
     */
    private val screenTracker = object {
        fun trackScreen() = Timber.d("Screen shown: %s", viewModel.analytics.getScreen())
    }

    /**
     * A non-null action that does nothing replaces the default back handling for this screen.
     */
    override fun getOnBackPressedAction(): (() -> Unit)? = {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel =
            obtainViewModel(ForceUpdateViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(viewModel) {
            // Observing with the fragment as owner keeps the observers across view re-creation.
            appVersionEvent.observe(this@ForceUpdateFragment, ForceUpdateEventHandler(this@ForceUpdateFragment, 0))
            storeOpenEvent.observe(
                this@ForceUpdateFragment,
                ForceUpdateEventHandler(this@ForceUpdateFragment, 1)
            )
            updateFailedEvent.observe(
                this@ForceUpdateFragment,
                ForceUpdateEventHandler(this@ForceUpdateFragment, 2)
            )
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        screenTracker.trackScreen()
        viewModel.analytics.analyticsManager.logScreenEvent(
            Analytic.Event.SCREEN_SHOWN,
            Analytic.Screen.FORCE_UPDATE
        )
        // A null parent with attachToParent false leaves layout sizing to the fragment container,
        // which is why the lint warning is suppressed.
        return FragmentForceUpdateBinding.inflate(inflater, null, false).let {
            _binding = it
            it.root
        }
    }

    override fun onDestroyView() {
        // Clears the listener while the binding is still set, before the base class tears the view
        // down.
        binding.updateButton.setOnClickListener(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.updateButton.setOnClickListener { viewModel.emitUpdateEvents() }
    }

}
