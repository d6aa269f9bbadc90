/*
 * Hosts the login flow in a Compose fragment. The content wraps LoginNavigation in BDTheme and
 * passes it mainViewModel plus two callbacks, one that finishes the activity and one that closes
 * through the back-press dispatcher.
 */
package se.soltador.app.screen.account.login.v2

import androidx.compose.runtime.Composable
import se.soltador.app.screen.common.fragment.ComposeFragment
import se.soltador.design.theme.BDTheme

internal class LoginFragment : ComposeFragment() {

    /**
     * Read lazily from the fragment arguments, and requireArguments throws if none were set.
     */
    private val flowOrigin: LoginScreenStarter.LoginFlowOrigin by lazy {
        LoginScreenStarter.getFlowOrigin(requireArguments())
    }

    override val content: @Composable () -> Unit = {
        BDTheme {
            LoginNavigation(
                mainViewModel = mainViewModel,
                onFinished = { requireActivity().finish() },
                closeScreen = { requireActivity().onBackPressedDispatcher.onBackPressed() },
            )
        }
    }

    companion object
}
