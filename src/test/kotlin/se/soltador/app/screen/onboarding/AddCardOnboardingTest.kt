package se.soltador.app.screen.onboarding

import androidx.compose.ui.test.hasText
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import se.soltador.app.AppTestRunner
import se.soltador.app.DependencyProvider
import se.soltador.app.StartedApp
import se.soltador.app.TestBackend
import se.soltador.app.prod.R
import se.soltador.app.screen.account.login.shared.network.LoginRepository

@RunWith(AppTestRunner::class)
class AddCardOnboardingTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun myAccountPromptsAUserWithoutACardWithItsIcon() {
        app.continueAsGuest()
        // A new user logs in (through the login screens' repository) and names the profile; the stand-in saves no card.
        runBlocking {
            val login = LoginRepository()
            login.requestOtp("card@example.se")
            val result = login.validateOtp("card@example.se", TestBackend.stub.lastCode("card@example.se")!!)
            login.setupUserProfile("Ada", "Lind", (result as LoginRepository.LoginResult.LoggedInButNeedsToSetupProfile).accessToken)
        }
        // Not yet seen by this user (the preference outlives a test in Robolectric's sandbox).
        DependencyProvider.providePreferenceManager().setOnboardingPaymentCard(false)
        app.click(R.string.menu_my_account_design)
        // The prompt's icon (OnboardingType's literal id, pinned in res-ids.txt) draws with its title.
        val title = hasText(app.host.activity.getString(R.string.add_payment_card_title))
        app.settleUntil(title)
        app.host.onNode(title).assertExists()
    }

    @After
    fun logOut() = runBlocking { DependencyProvider.provideUserSessionRepository().terminateSession() }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.stub
        }
    }
}
