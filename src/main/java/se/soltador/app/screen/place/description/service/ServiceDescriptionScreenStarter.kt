/*
 * Opens the service details screen. The model is stored in the arguments of a new fragment, the
 * main view model is told the screen opened, and the fragment manager then swaps the fragment in
 * with an upward slide.
 */
package se.soltador.app.screen.place.description.service

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import se.soltador.app.extensions.ReplaceFragmentAnimation
import se.soltador.app.extensions.replaceFragment
import se.soltador.app.screen.main.MainViewModel
import timber.log.Timber

object ServiceDescriptionScreenStarter {
    fun show(
        supportFragmentManager: FragmentManager,
        model: ServiceDescriptionModel,
        mainViewModel: MainViewModel,
    ) {
        Timber.d("[ServiceDescriptionScreenStarter] show called with model: $model")

        ServiceDetailsFragment()
            .apply {
                arguments = Bundle().apply {
                    // This key must match the one the fragment reads; with a mismatch, the
                    // fragment's requireNotNull throws on first use.
                    putParcelable("SERVICE_DESCRIPTION_MODEL", model)
                }
            }.also {
                mainViewModel.onServiceDescriptionOpened()
                supportFragmentManager.replaceFragment(
                    it,
                    tag = "ServiceDescriptionFragment",
                    animation = ReplaceFragmentAnimation.TRANSLATE_UP,
                )
            }
    }
}
