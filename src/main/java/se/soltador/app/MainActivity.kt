/*
 * Sets up the app's top-level activity. Before any view exists, the base context is rebuilt with
 * the stored language and color scheme. Later callbacks look up fragments by tag and pass work on
 * to them: activity results go to the payment screens, new intents and deep links go through
 * MainFragment and its view model, and each resume refreshes the profile while a session is logged
 * in. The tag strings used here must match the ones used when those fragments are added, or the
 * lookups find nothing and the work is dropped.
 */
package se.soltador.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import java.time.Instant
import java.time.temporal.ChronoUnit
import se.soltador.app.extensions.createConfiguredContext
import se.soltador.app.extensions.replaceFragment
import se.soltador.app.prod.R
import se.soltador.app.repository.userprofile.UserRefreshRepository
import se.soltador.app.retrofit.network.v2.token.UserSessionRepository
import se.soltador.app.screen.booking.checkout.CheckoutFragment
import se.soltador.app.screen.cards.common.google.GooglePayPaymentsContractInterface
import se.soltador.app.screen.common.fragment.ComposeFragment
import se.soltador.app.screen.main.MainFragment
import timber.log.Timber

class MainActivity : AppCompatActivity() {

    private val userRefreshRepository: UserRefreshRepository = DependencyProvider.provideUserRefreshRepository()
    private val userSessionRepository: UserSessionRepository = DependencyProvider.provideUserSessionRepository()

    /**
     * The configured context replaces newBase, so resources resolved anywhere in this activity use
     * the stored language and color scheme; a null newBase is passed on as null.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase?.run {
            with(DependencyProvider.providePreferenceManager()) {
                createConfiguredContext(
                    appLanguage = getAppLanguage(),
                    colorScheme = getAppColorScheme()
                )
            }
        })
    }

    /**
     * A fragment is offered the result only when its tag resolves to the expected type and the
     * request code matches its branch. The first match takes the result and returns, and any other
     * code gets nothing beyond the superclass handling.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        (supportFragmentManager.findFragmentByTag("ConfirmationFragment") as? GooglePayPaymentsContractInterface)?.let {
            when (requestCode) {
                12 -> {
                    it.onGooglePayResult()
                    return
                }
            }
        }
        (supportFragmentManager.findFragmentByTag("CheckoutFragmentV2") as? CheckoutFragment)?.let {
            when (requestCode) {
                13 -> {
                    it.onActivityResult(requestCode, resultCode, data)
                    return
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)

        // On recreation the fragment manager restores MainFragment itself, so adding it again here
        // would put a duplicate on top.
        if (savedInstanceState == null) {
            supportFragmentManager.replaceFragment(MainFragment(), tag = "MainFragment", isContainerForFragment = false)
        }
    }

    /**
     * Passes a link or intent to whichever screen can take it, then strips the data so it is not
     * handled a second time.
     */
    public override fun onNewIntent(intent: Intent) {
        Timber.d("[Intent Processing] MainActivity::onNewIntent: $intent")
        super.onNewIntent(intent)

        (supportFragmentManager.findFragmentByTag("MainFragment") as? MainFragment)?.let {
            // Routing happens only when the activity's own intent carries no data.
            if (it.requireActivity().intent?.data == null) {
                // A ComposeFragment in the main container decides for itself whether it consumes
                // the intent. Any other fragment gets a generic callback, and the link still goes
                // on to the deep-link check.
                val consumed = when (val fragment = it.parentFragmentManager.findFragmentById(
                    R.id.fragmentContainerMain)) {
                    is ComposeFragment -> fragment.shouldHandleIntent(intent)
                    else -> {
                        it.handleIntentWithoutComposeFragment()
                        false
                    }
                }
                if (!consumed) {
                    intent.data?.let { uri ->
                        // The same link delivered again within two seconds is ignored
                        val viewModel = it.viewModel
                        val lastDeepLink = viewModel.lastDeepLink
                        // SECONDS.between truncates, so a repeat after 1.9 s counts as 1 and is
                        // dropped, while one after 2.0 s is handled. A dropped repeat does not
                        // reset the stored time, so the window runs from the first delivery.
                        val isNewDeepLink = if (lastDeepLink != null && lastDeepLink.first == uri &&
                            ChronoUnit.SECONDS.between(lastDeepLink.second, Instant.now()) < 2
                        ) {
                            false
                        } else {
                            viewModel.lastDeepLink = Pair(uri, Instant.now())
                            true
                        }
                        if (isNewDeepLink) {
                            // The flag tells the view model whether a fragment tagged HomeFragment
                            // is already present.
                            it.viewModel.handleDeepLink(
                                it.parentFragmentManager.findFragmentByTag("HomeFragment") != null,
                                uri
                            )
                        }
                    }
                }
            }
        }

        // This runs even when no MainFragment was found, so the data of every new intent is
        // cleared.
        intent.data = null
    }

    /**
     * The refresh runs in lifecycleScope without being awaited, so resume is not held up, and the
     * job is cancelled if the activity is destroyed first.
     */
    override fun onResume() {
        if (userSessionRepository.isLoggedIn()) {
            lifecycleScope.launch {
                userRefreshRepository.refreshProfile()
            }
        }
        super.onResume()
    }
}
