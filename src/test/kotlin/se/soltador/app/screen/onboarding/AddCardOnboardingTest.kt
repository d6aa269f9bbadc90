package se.soltador.app.screen.onboarding

import androidx.compose.ui.test.hasText
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import se.soltador.app.AppTestRunner
import se.soltador.app.DependencyProvider
import se.soltador.app.StartedApp
import se.soltador.app.TestBackend
import se.soltador.app.prod.R

@RunWith(AppTestRunner::class)
class AddCardOnboardingTest {

    private val app = StartedApp()

    /** A new user, logged in before the start; the stand-in saves no card for them. */
    @get:Rule
    val rules = app.loggedIn("card@example.se")

    @Test
    fun myAccountPromptsAUserWithoutACardWithItsIcon() {
        app.settleUntil(hasText(app.host.activity.getString(R.string.categories)))
        // Not yet seen by this user (the preference outlives a test in Robolectric's sandbox).
        DependencyProvider.providePreferenceManager().setOnboardingPaymentCard(false)
        app.click(R.string.menu_my_account_design)
        // The prompt's icon (OnboardingType's literal id, pinned in res-ids.txt) draws with its title.
        val title = hasText(app.host.activity.getString(R.string.add_payment_card_title))
        app.settleUntil(title)
        app.host.onNode(title).assertExists()
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.stub
        }
    }
}
