/*
 * Hosts the Compose splash screen in a fragment. Completion is wrapped in a DeferredActionCallback
 * and passed to launchWhenLifecycleResumed, the double-tap shortcut goes to destinations, and
 * snackbars go to mainViewModel.
 */
package se.soltador.app.screen.start

import android.content.Context
import androidx.activity.compose.DeferredActionCallback
import androidx.compose.runtime.Composable
import se.soltador.app.core.util.launchWhenLifecycleResumed
import se.soltador.app.screen.common.fragment.ComposeFragment

class SplashFragment : ComposeFragment() {

    lateinit var destinations: SplashScreenDestinations

    override val content: @Composable () -> Unit = {
        SplashScreen(
            onComplete = {
                launchWhenLifecycleResumed(DeferredActionCallback(it, this, 9))
            },
            openDeveloperSettings = { destinations.toDeveloperSettings() },
            showSnackBar = mainViewModel::updateSnackbarData,
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Assigned here because onAttach runs before the fragment builds its content, so the
        // lateinit field is set before the double-tap lambda can read it.
        destinations = SplashScreenDestinations(parentFragmentManager, mainViewModel)
    }
}
