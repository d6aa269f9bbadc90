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
    fun aGivenBundleShowsInMyAccountWithItsDetails() {
        // Given before My account is opened, so the list's first fetch already includes the
        // bundle.
        TestBackend.stub.giveBundle("bundles@example.se", 101, 1051)
        app.settleUntil(hasText(app.host.activity.getString(R.string.categories)))
        // Marks the payment card onboarding as seen before My account is opened, as the other My
        // account tests here do.
        DependencyProvider.providePreferenceManager().setOnboardingPaymentCard(true)
        app.click(R.string.menu_my_account_design)
        app.settleUntil(hasText(app.host.activity.getString(R.string.profile_bundles)))
        app.click(R.string.profile_bundles)
        // The user's list from me/bookings/bundles: the bundle on the active tab, then its details.
        app.tap(hasText("Klippkort Herrklippning"))
        // The details from me/bookings/bundles/details/{id}: its five visits at Salong Klippet.
        val visits = hasText(app.host.activity.resources.getQuantityString(R.plurals.bundles_occurrences_count, 5, 5), substring = true)
        app.settleUntil(visits)
        // Index 0, because the text may match more than one node.
        app.host.onAllNodes(visits)[0].assertExists()
        app.host.onAllNodes(hasText("Salong Klippet", substring = true))[0].assertExists()
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.stub
        }
    }
}
