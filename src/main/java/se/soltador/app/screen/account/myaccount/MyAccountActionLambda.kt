/*
 * Runs one of several fragment actions, chosen by an integer kind, as a no-argument function on a
 * MyAccountFragment. Kinds 0, 1 and 6, and any unlisted value, do nothing themselves: each wraps a
 * new instance with kind 3, 4, 2 or 5 and passes it to launchWhenLifecycleResumed. Those target
 * kinds, and kind 7, act directly on the fragment's parent fragment manager, main view model or
 * context.
 */
package se.soltador.app.screen.account.myaccount

import se.soltador.app.core.util.launchWhenLifecycleResumed
import se.soltador.app.feature.search.serp.SearchScreenStarter
import se.soltador.app.feature.search.shared.model.SearchFilterMode
import se.soltador.app.feature.search.shared.model.SearchScreenArgs
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.screen.booking.checkout.CheckoutScreenStarter
import se.soltador.app.screen.cards.addcard.AddCardModel
import se.soltador.app.screen.cards.addcard.AddCardScreenStarter
import se.soltador.app.screen.home.HomeScreenStarter
import se.soltador.app.utils.PermissionUtils
import se.soltador.design.mp.components.menu.MenuBarItem

/**
 * The fragment is read when invoke runs, not when the action is built, so every call uses the
 * fragment's current managers and view model.
 */
class MyAccountActionLambda(
    val fragment: MyAccountFragment,
    val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            // Example: kind 0 builds MyAccountActionLambda(fragment, 3), whose invoke then calls
            // CheckoutScreenStarter.start.
            0 -> fragment.launchWhenLifecycleResumed(MyAccountActionLambda(fragment, 3))
            1 -> fragment.launchWhenLifecycleResumed(MyAccountActionLambda(fragment, 4))
            2 -> {
                // popBackStack is requested first, and then showHome runs on the same parent
                // manager.
                fragment.parentFragmentManager.popBackStack()
                HomeScreenStarter.showHome(fragment.parentFragmentManager)
            }
            3 -> CheckoutScreenStarter.start(fragment.parentFragmentManager)
            4 -> {
                fragment.mainViewModel.selectMenuBarItem(MenuBarItem.HOME)
                // The HOME menu item is selected before the search opens, and the search uses an
                // empty query with BUNDLES as its only filter.
                val args = SearchScreenArgs("", setOf(SearchFilterMode.BUNDLES))
                SearchScreenStarter.openSearchScreen(args, fragment.parentFragmentManager, fragment.mainViewModel)
            }
            5 -> AddCardScreenStarter.show(
                fragment.parentFragmentManager,
                AddCardModel(Analytic.Screen.MY_ACCOUNT)
            )
            6 -> fragment.launchWhenLifecycleResumed(MyAccountActionLambda(fragment, 2))
            7 -> PermissionUtils.openAppSettings(fragment.requireContext())
            else -> fragment.launchWhenLifecycleResumed(MyAccountActionLambda(fragment, 5))
        }
    }
}
