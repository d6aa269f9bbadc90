package se.soltador.app.screen.account.login

import androidx.core.os.bundleOf
import se.soltador.app.core.util.launchWhenLifecycleResumed
import se.soltador.app.extensions.getParcelableCompat
import se.soltador.app.screen.account.login.LoginScreenStarter.LoginFlowOrigin
import se.soltador.app.screen.home.HomeScreenStarter

/**
 * This is null when no origin was stored under "origin"; requireArguments throws if the fragment
 * has no arguments at all.
 */
internal fun LoginFragment.readLoginFlowOrigin(): LoginFlowOrigin? =
    requireArguments().getParcelableCompat("origin", LoginFlowOrigin::class.java)

// Leaves the login screen; when it was opened from the splash screen, continues to home.
internal fun LoginFragment.closeLoginWhenResumed() {
    launchWhenLifecycleResumed {
        if (readLoginFlowOrigin() == LoginFlowOrigin.Splash) {
            parentFragmentManager.popBackStack()
            HomeScreenStarter.showHome(parentFragmentManager)
        } else {
            parentFragmentManager.popBackStack()
        }
    }
}

// Reports the login to the caller through a fragment result, then leaves the login screen.
internal fun LoginFragment.finishLoginWhenResumed() {
    launchWhenLifecycleResumed {
        // A splash login has no caller waiting for a result, so home is shown instead.
        if (readLoginFlowOrigin() == LoginFlowOrigin.Splash) {
            parentFragmentManager.popBackStack()
            HomeScreenStarter.showHome(parentFragmentManager)
        } else {
            // The result is set before the pop, and "calledBy" tells the listener which flow asked
            // for login.
            parentFragmentManager.setFragmentResult(
                "loginRequestKey",
                bundleOf("calledBy" to readLoginFlowOrigin())
            )
            parentFragmentManager.popBackStack()
        }
    }
}
