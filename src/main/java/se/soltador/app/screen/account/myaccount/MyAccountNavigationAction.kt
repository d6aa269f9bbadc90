/*
 * Runs one navigation step chosen by kind, with first and second holding that kind's inputs. Kind
 * 0 opens search filtered to wellness cards or gift cards, and kind 1 starts the place screen with
 * the given PlaceArgs. Any other kind either pops a NavHostController or calls a fallback.
 * MyAccountSelectionHandler builds kinds 0 and 1 and passes them to launchWhenLifecycleResumed.
 */
package se.soltador.app.screen.account.myaccount

import androidx.navigation.NavHostController
import se.soltador.app.feature.search.serp.SearchScreenStarter
import se.soltador.app.feature.search.shared.model.SearchFilterMode
import se.soltador.app.feature.search.shared.model.SearchScreenArgs
import se.soltador.app.screen.account.myaccount.giftcardwellnesscard.GiftCardWellnessCardType
import se.soltador.app.screen.place.details.PlaceArgs
import se.soltador.app.screen.place.details.PlaceScreenStarter
import se.soltador.design.mp.components.menu.MenuBarItem

class MyAccountNavigationAction(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                val fragment = first as MyAccountFragment
                val type = second as GiftCardWellnessCardType
                fragment.mainViewModel.selectMenuBarItem(MenuBarItem.HOME)
                // Exactly one filter is added: WELLNESS_CARD for that type, and GIFT_CARD for
                // every other GiftCardWellnessCardType value.
                val filters = buildSet {
                    if (type == GiftCardWellnessCardType.WELLNESS_CARD) {
                        add(SearchFilterMode.WELLNESS_CARD)
                    } else {
                        add(SearchFilterMode.GIFT_CARD)
                    }
                }
                val args = SearchScreenArgs("", filters)
                SearchScreenStarter.openSearchScreen(args, fragment.parentFragmentManager, fragment.mainViewModel)
            }
            1 -> {
                val fragment = first as MyAccountFragment
                val args = second as PlaceArgs
                PlaceScreenStarter.start(fragment.parentFragmentManager, args)
            }
            else -> {
                val controller = first as NavHostController
                // Example: on "profile/landing", onLanding runs. On any other route, including a
                // null current destination, popBackStack runs.
                val onLanding = second as Function0<*>
                // Go back within the nested graph unless already on the landing screen
                if (controller.currentDestination?.route != "profile/landing") {
                    controller.popBackStack()
                } else {
                    onLanding.invoke()
                }
            }
        }
    }
}
