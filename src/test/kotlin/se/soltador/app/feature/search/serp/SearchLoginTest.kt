/*
 * Checks that a guest on the search results is sent to log in. Because no row of the results
 * triggers the request, the test writes an AskUserToLogin navigation straight into the
 * SearchViewModel's state. It then taps the log-in action and expects LoginFragment.
 */
package se.soltador.app.feature.search.serp

import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import se.soltador.app.AppTestRunner
import se.soltador.app.StartedApp
import se.soltador.app.TestBackend
import se.soltador.app.feature.search.shared.SearchUserNavigation
import se.soltador.app.feature.search.shared.SearchViewModel
import se.soltador.app.prod.R

@RunWith(AppTestRunner::class)
class SearchLoginTest {

    @get:Rule
    val app = StartedApp()

    /** The results' view model asks for [navigation] (no row of the results asks for it yet: see the README). */
    private fun results(navigation: SearchUserNavigation) {
        // The provider is scoped to the fragment tagged SearchFragment, so it returns the view
        // model held in that fragment's store. The !! fails the test if the fragment is absent.
        val model = ViewModelProvider(app.host.activity.supportFragmentManager.findFragmentByTag("SearchFragment")!!)[SearchViewModel::class.java]
        model.setUiState(model.uiState.copy(userDrivenNavigation = navigation))
        // Settling lets Compose recompose with the new state, so the log-in button exists before
        // the next click.
        app.settle()
    }

    @Test
    fun aGuestIsAskedToLogIn() {
        app.continueAsGuest()
        app.search("klippning", "Barberaren")
        results(SearchUserNavigation.AskUserToLogin())
        app.click(R.string.generic_log_in)
        assertEquals("LoginFragment", app.screen())
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.stub
        }
    }
}
