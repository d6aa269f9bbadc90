/*
 * Opens the payment force-update screen. It builds a new fragment, stores the model in the
 * fragment's arguments under a fixed key, then swaps the fragment into the given manager with an
 * upward slide animation.
 */
package se.soltador.app.screen.booking.paymentforceupdate

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import se.soltador.app.extensions.ReplaceFragmentAnimation
import se.soltador.app.extensions.replaceFragment

object PaymentForceUpdateScreenStarter {

    fun start(fragmentManager: FragmentManager, model: PaymentForceUpdateModel) {
        val fragment: Fragment = PaymentForceUpdateFragment()

        val bundle = Bundle()
        // The fragment has to read the model back under this exact key string, so changing it here
        // means changing it on the reading side too.
        bundle.putParcelable("PAYMENT_FORCE_UPDATE_MODEL", model)
        fragment.arguments = bundle

        fragmentManager.replaceFragment(
            fragment,
            "PaymentForceUpdateFragment",
            ReplaceFragmentAnimation.TRANSLATE_UP,
            true
        )
    }
}
