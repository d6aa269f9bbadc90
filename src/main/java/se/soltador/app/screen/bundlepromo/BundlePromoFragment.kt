/*
 * Shows the bundle promo screen in a Compose fragment and logs each page index through
 * BundlePromoAnalytics. Back pops the parent back stack. The promo action selects Home and opens
 * search filtered to bundles. On view creation it reports the screen view and sets light system
 * bars.
 */
package se.soltador.app.screen.bundlepromo

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import se.soltador.app.DependencyProvider
import se.soltador.app.feature.search.serp.SearchScreenStarter
import se.soltador.app.feature.search.shared.model.SearchFilterMode
import se.soltador.app.feature.search.shared.model.SearchScreenArgs
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.screen.common.fragment.ComposeFragment
import se.soltador.app.screen.main.MainViewModel
import se.soltador.design.mp.components.menu.MenuBarItem
import se.soltador.design.theme.BDTheme

class BundlePromoFragment(
    analyticsManager: AnalyticsManager = DependencyProvider.provideAnalyticsManager(),
) : ComposeFragment() {

    private val analytics = BundlePromoAnalytics(analyticsManager)

    override val content: @Composable () -> Unit = {
        BDTheme(false, false, null) {
            BundlePromoScreen(
                navigateBack = { navigateBack() },
                navigateToPromo = { navigateToDestination() },
                logScreenPage = analytics::logScreen
            )
        }
    }

    private fun navigateBack() {
        parentFragmentManager.popBackStack()
    }

    /** The promo's button: search under Home with only the bundles filter, as My Account's bundle search does. */
    private fun navigateToDestination() {
        // Home is selected before search opens, so search starts from the Home menu item.
        mainViewModel.selectMenuBarItem(MenuBarItem.HOME)
        // Passes an empty query string with a filter set holding only BUNDLES.
        SearchScreenStarter.openSearchScreen(SearchScreenArgs("", setOf(SearchFilterMode.BUNDLES)), parentFragmentManager, mainViewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainViewModel.onScreenViewCreated()
        // This runs on every view creation, so returning to this fragment sets light system bars
        // again.
        mainViewModel.systemBarsColorState.value = MainViewModel.SystemBarsColor.LIGHT
    }

    companion object
}
