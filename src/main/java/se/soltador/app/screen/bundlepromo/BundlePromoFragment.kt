package se.soltador.app.screen.bundlepromo

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import se.soltador.app.DependencyProvider
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.screen.common.fragment.ComposeFragment
import se.soltador.app.screen.main.MainViewModel
import se.soltador.design.theme.BDTheme

/**
 * Every parameter has a default, so a no-argument constructor exists for the framework to recreate
 * the fragment.
 */
class BundlePromoFragment(
    analyticsManager: AnalyticsManager = DependencyProvider.analyticsManager,
) : ComposeFragment() {

    private val analytics = BundlePromoAnalytics(analyticsManager)

    companion object

    override val content: @Composable () -> Unit = {
        BDTheme(false, false, null) {
            BundlePromoScreen(
                { navigateToDestination() },
                { navigateBack() },
                analytics::logScreen
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainViewModel.onScreenViewCreated()
        // This runs on every view creation, so the light bars are set again when the view is
        // rebuilt from the back stack.
        mainViewModel.systemBarsColorState.value = MainViewModel.SystemBarsColor.LIGHT
    }
}
