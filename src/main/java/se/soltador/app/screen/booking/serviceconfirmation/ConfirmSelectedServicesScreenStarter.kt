/*
 * Opens the confirmation screen by replacing the current fragment with a new
 * ConfirmSelectedServicesFragment. The new fragment slides in with a left-translate animation and
 * is tagged with its class name.
 */
package se.soltador.app.screen.booking.serviceconfirmation

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import se.soltador.app.extensions.ReplaceFragmentAnimation
import se.soltador.app.extensions.replaceFragment
import timber.log.Timber

object ConfirmSelectedServicesScreenStarter {

    fun show(
        fragmentManager: FragmentManager,
        model: ConfirmSelectedServicesModel = ConfirmSelectedServicesModel(),
    ) {
        Timber.d("show")
        fragmentManager.replaceFragment(
            newFragment = ConfirmSelectedServicesFragment().apply {
                // Stores the model under the "model" key; a caller that passes no model gets one
                // with skipScreenWhenComingBack set to false.
                arguments = bundleOf(
                    "model" to model,
                )
            },
            tag = "ConfirmSelectedServicesFragment",
            animation = ReplaceFragmentAnimation.TRANSLATE_LEFT,
        )
    }
}
