package se.soltador.app.screen.start

import se.soltador.app.core.util.launchWhenLifecycleResumed
import se.soltador.app.screen.developer.DeveloperSettingsScreenStarter

/**
 * Splash screen actions, selected by [kind]: 0 schedules the developer settings
 * opening for the resumed lifecycle, any other value opens them.
 */
class SplashFragmentAction(
    val fragment: SplashFragment,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Kind 0 queues a kind 1 action on the fragment, so the developer settings open only
            // once its lifecycle is resumed.
            0 -> fragment.launchWhenLifecycleResumed(SplashFragmentAction(fragment, 1))
            else -> {
                fragment.viewModel.openDeveloperSettingsEvent.k(null)
                DeveloperSettingsScreenStarter.show(fragment.screenDestinations.fragmentManager)
            }
        }
    }
}
