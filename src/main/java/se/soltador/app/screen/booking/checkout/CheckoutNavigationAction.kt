/*
 * Decides which navigation a checkout action performs, chosen by an integer kind. Kinds 0, 1 and 2
 * and the else branch do no navigation themselves. Each one queues a new CheckoutNavigationAction
 * through launchWhenLifecycleResumed, mapping 0 to 4, 1 to 5, 2 to 3 and everything else to 6, so
 * the real work waits until the fragment is resumed. Kinds 3, 4 and 5 clear the shared
 * CheckoutV2Manager singleton before leaving the checkout. Kind 6 opens the add card screen
 * without clearing anything, so the checkout state is kept for when the user returns.
 */
package se.soltador.app.screen.booking.checkout

import se.soltador.app.DependencyProvider
import se.soltador.app.core.util.launchWhenLifecycleResumed
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.screen.account.myaccount.MyAccountDestinations
import se.soltador.app.screen.account.myaccount.MyAccountModel
import se.soltador.app.screen.account.myaccount.MyAccountScreenStarter
import se.soltador.app.screen.booking.checkout.common.model.CheckoutV2Manager
import se.soltador.app.screen.cards.addcard.AddCardModel
import se.soltador.app.screen.cards.addcard.AddCardScreenStarter
import se.soltador.app.screen.home.HomeScreenStarter

class CheckoutNavigationAction(
    private val fragment: CheckoutFragment,
    private val kind: Int,
) : () -> Unit {
    /**
     * Kinds 3 to 6 act immediately when invoked directly. Callers that need the resumed-lifecycle
     * guarantee should use the deferring kinds instead.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                fragment.launchWhenLifecycleResumed(
                    CheckoutNavigationAction(fragment, 4)
                )
            }

            1 -> {
                fragment.launchWhenLifecycleResumed(
                    CheckoutNavigationAction(fragment, 5)
                )
            }

            2 -> {
                fragment.launchWhenLifecycleResumed(
                    CheckoutNavigationAction(fragment, 3)
                )
            }

            // Leaves the checkout for the home screen
            3 -> {
                // The shared checkout state is cleared first, so the next screen cannot see data
                // left over from the abandoned checkout.
                CheckoutV2Manager.getInstance().clear()

                HomeScreenStarter.showHome(fragment.parentFragmentManager)
            }

            // Leaves the checkout back to the selected services
            4 -> {
                CheckoutV2Manager.getInstance().clear()

                // The booking flow state is reset as well as the checkout state, because the
                // selected services screen starts the flow again from there.
                DependencyProvider
                    .provideBookingFlowManager()
                    .resetState()

                // With flags 0, FragmentManager pops everything above the entry with this name and
                // keeps the entry itself. If no entry has this name, nothing is popped.
                fragment.parentFragmentManager.popBackStack("ConfirmSelectedServicesFragment", 0)
            }

            // Leaves the checkout for the punch cards of my account
            5 -> {
                CheckoutV2Manager.getInstance().clear()

                // The main view model is passed along, and autoNavigateTo makes my account open
                // straight on its punch cards destination.
                MyAccountScreenStarter.start(
                    fragment.parentFragmentManager,
                    fragment.mainViewModel,
                    MyAccountModel(
                        autoNavigateTo = MyAccountDestinations.PunchCards
                    )
                )
            }

            6 -> {
                // CHECKOUT_SUMMARY is recorded as the screen that triggered adding a card. This
                // branch leaves CheckoutV2Manager untouched.
                AddCardScreenStarter.show(
                    fragment.parentFragmentManager,
                    AddCardModel(triggeredScreenName = Analytic.Screen.CHECKOUT_SUMMARY)
                )
            }

            else -> {
                fragment.launchWhenLifecycleResumed(
                    CheckoutNavigationAction(fragment, 6)
                )
            }
        }
    }
}
