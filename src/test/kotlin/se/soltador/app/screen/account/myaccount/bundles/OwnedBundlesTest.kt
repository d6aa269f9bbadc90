package se.soltador.app.screen.account.myaccount.bundles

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
class OwnedBundlesTest {

    private val app = StartedApp()

    @get:Rule
    val rule = app.loggedIn("bundles@example.se")

    @Test
    fun aUserWhoBoughtNoBundleSeesTheEmptyActiveTab() {
        app.settleUntil(hasText(app.host.activity.getString(R.string.categories)))
        DependencyProvider.providePreferenceManager().setOnboardingPaymentCard(true)
        app.click(R.string.menu_my_account_design)
        app.settleUntil(hasText(app.host.activity.getString(R.string.profile_bundles)))
        app.click(R.string.profile_bundles)
        // The stand-in's places sell no bundles, so the user's list from me/bookings/bundles is empty.
        val empty = hasText(app.host.activity.getString(R.string.bundles_active_empty_title))
        app.settleUntil(empty)
        app.host.onNode(empty).assertExists()
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.stub
        }
    }
}
