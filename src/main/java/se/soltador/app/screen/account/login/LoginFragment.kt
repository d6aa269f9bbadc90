/*
 * Hosts the login navigation flow inside a ComposeFragment and shares the activity-scoped
 * MainViewModel with it. The ViewModel is resolved lazily on first composition, because
 * requireActivity throws before the fragment is attached. Closing and finishing are routed to
 * closeLoginWhenResumed and finishLoginWhenResumed.
 */
package se.soltador.app.screen.account.login

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import se.soltador.app.screen.common.fragment.ComposeFragment
import se.soltador.app.screen.main.MainViewModel

class LoginFragment : ComposeFragment() {

    val viewModelLazy: Lazy<MainViewModel> = lazy {
        ViewModelProvider(requireActivity())[MainViewModel::class.java]
    }

    override val content: @Composable () -> Unit = {
        LoginNavigation(
            mainViewModel = viewModelLazy.value,
            closeScreen = {
                closeLoginWhenResumed()
            },
            onFinished = {
                finishLoginWhenResumed()
            },
        )
    }

    companion object
}
