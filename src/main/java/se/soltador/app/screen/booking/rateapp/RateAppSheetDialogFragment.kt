package se.soltador.app.screen.booking.rateapp

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import se.soltador.app.databinding.FragmentRateAppBinding
import se.soltador.app.extensions.provideViewModel
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.screen.common.fragment.BaseBottomSheetDialogFragment

class RateAppSheetDialogFragment : BaseBottomSheetDialogFragment<FragmentRateAppBinding>() {

    /**
     * Assigned in onAttach, so reading it before attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: RateAppViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel = provideViewModel(RateAppViewModel::class.java, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(viewModel) {
            // dialog is read with a safe call, so if no dialog exists yet nothing is shown.
            showDialogEvent.observe(this@RateAppSheetDialogFragment) { dialog?.show() }
            dismissEvent.observe(this@RateAppSheetDialogFragment) { dismiss() }
            openStoreEvent.observe(this@RateAppSheetDialogFragment) {
                try {
                    startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + requireContext().packageName))
                    )
                } catch (e: ActivityNotFoundException) {
                    // No app on the device handles the market scheme; nothing to open.
                }
            }
        }
    }

    /**
     * Suppresses the lint warning about inflating with a null parent, which the inflate below
     * does.
     */
    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Runs on each view creation, so a recreated view logs the display event again.
        viewModel.analytics.analyticsManager.logEvent(
            Analytic.Event.RATE_APP_MESSAGE_DISPLAYED,
            Analytic.Screen.BOOKING_CONFIRMATION
        )
        return FragmentRateAppBinding.inflate(inflater, null, false)
            .also { _binding = it }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeDismissed { viewModel.onRefresh() }
    }

    override fun onDestroyView() {
        with(binding) {
            buttonRateApp.setOnClickListener(null)
            buttonRateAppNotNow.setOnClickListener(null)
        }
        // Listeners are cleared before super, while binding still refers to the views.
        super.onDestroyView()
    }
}
