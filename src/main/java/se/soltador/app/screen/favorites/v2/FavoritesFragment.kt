/*
 * Hosts the favorites feature as a Compose fragment, showing the login flow until the user is
 * logged in and then the favorites screen. Login state is read once from the user session
 * repository into remembered state, and the login callback sets it to true, so the content
 * switches branches without asking the repository again. The modal flag comes from the fragment
 * arguments and goes to both the login flow and the favorites view model. Navigation callbacks pop
 * or add fragments on the parent fragment manager.
 */
package se.soltador.app.screen.favorites.v2

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import se.soltador.app.DependencyProvider
import se.soltador.app.core.util.executeSafely
import se.soltador.app.extensions.addFragment
import se.soltador.app.retrofit.network.v2.token.UserSessionRepository
import se.soltador.app.screen.account.login.v2.LoginNavigation
import se.soltador.app.screen.common.fragment.ComposeFragment
import se.soltador.design.theme.BDTheme

class FavoritesFragment : ComposeFragment() {
    /**
     * Lazy so the arguments are read only when content first needs them, after the starter has set
     * them; false when there are no arguments.
     */
    private val openedInModal by lazy {
        arguments?.getBoolean("openedInModal") ?: false
    }

    private val userSessionRepository: UserSessionRepository = DependencyProvider.provideUserSessionRepository()

    override val content: @Composable () -> Unit = {
        BDTheme {
            // The repository is queried only on first composition; after that only the login
            // callback below changes this value.
            var isLoggedIn by remember { mutableStateOf(userSessionRepository.isLoggedIn()) }
            if (!isLoggedIn) {
                LoginNavigation(
                    viewModel = mainViewModel,
                    navigationCallback = remember {
                        {
                            // Setting this recomposes the content into the else branch, which
                            // replaces the login flow with the favorites screen.
                            isLoggedIn = true
                        }
                    },
                    navigateBack = remember { {} },
                    origin = 2,
                    openedInModal = openedInModal
                )
            } else {
                FavoritesScreen(
                    viewModel = viewModel(
                        factory = viewModelFactory {
                            initializer {
                                // The factory runs only when no FavoritesViewModel exists yet for
                                // this owner, so the modal flag is fixed at creation.
                                FavoritesViewModel(openedInModal)
                            }
                        }
                    ),
                    navigateBack = remember { ::popAndNavigateToHome },
                    navigateUp = remember {
                        {
                            // Unlike navigateBack, this pops directly without going through
                            // executeSafely.
                            parentFragmentManager.popBackStack()
                        }
                    },
                    navigateToFragment = remember {
                        { fragment: Fragment ->
                            parentFragmentManager.addFragment(fragment)
                        }
                    },
                    navigateToSocialPlatform = remember {
                        { fragment: Fragment ->
                            parentFragmentManager.addFragment(fragment)
                        }
                    },
                    showSnackbar = mainViewModel::updateSnackbarData
                )
            }
        }
    }

    private fun popAndNavigateToHome() {
        executeSafely {
            parentFragmentManager.popBackStack()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainViewModel.onScreenViewCreated()
    }

    companion object
}
