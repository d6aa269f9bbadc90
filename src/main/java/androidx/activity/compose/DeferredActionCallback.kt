/*
 * An action object that can be passed wherever a no-argument Unit function is expected. It stores
 * a receiver, a kind and a flag at construction, and never changes them afterwards. On invoke, it
 * casts the receiver to the type that kind selects and performs that branch's action. Kinds 3 to 8
 * all behave the same way: when enabled they open employee selection on the fragment's parent
 * manager, and otherwise they open service confirmation. Any other kind is handled on a
 * SplashFragment.
 */
package androidx.activity.compose

import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.text.input.PlatformTextInputService
import kotlinx.coroutines.flow.MutableSharedFlow
import se.soltador.app.feature.search.deals.DealsFragment
import se.soltador.app.feature.search.serp.SearchFragment
import se.soltador.app.screen.account.login.LoginScreenStarter
import se.soltador.app.screen.account.myaccount.MyAccountFragment
import se.soltador.app.screen.booking.checkout.CheckoutFragment
import se.soltador.app.screen.booking.checkout.common.model.CheckoutV2Manager
import se.soltador.app.screen.booking.selectemployee.SelectEmployeeScreenStarter
import se.soltador.app.screen.booking.serviceconfirmation.ConfirmSelectedServicesModel
import se.soltador.app.screen.booking.serviceconfirmation.ConfirmSelectedServicesScreenStarter
import se.soltador.app.screen.bookings.mybookings.MyBookingsFragment
import se.soltador.app.screen.home.HomeScreenStarter
import se.soltador.app.screen.place.details.PlaceFragment
import se.soltador.app.screen.start.SplashFragment
import se.soltador.design.mp.components.menu.MenuBarItem

// Runs one of several deferred actions, chosen by kind; enabled selects the branch.
class DeferredActionCallback : Function0<Unit> {
    /**
     * Values 0 to 8 each have their own branch. Any other value, including negative ones such as
     * -1, goes to the SplashFragment branch.
     */
    val kind: Int
    /**
     * For kind 0 this value is copied into isEnabled. For kinds 1 and 2, false makes invoke do
     * nothing. For the remaining kinds it chooses between two screens.
     */
    val enabled: Boolean
    /**
     * Typed as Any because each kind needs a different type. invoke performs the cast for the
     * chosen kind.
     */
    val receiver: Any

    /**
     * Fixes kind at 0, so invoke only assigns enabled to this callback's isEnabled.
     */
    constructor(receiver: OnBackPressedCallback, enabled: Boolean) {
        this.kind = 0
        this.receiver = receiver
        this.enabled = enabled
    }

    /**
     * The kind must match the receiver's type: 0 OnBackPressedCallback, 1 MutableSharedFlow<Unit>,
     * 2 PlatformTextInputService (Compose's legacy text input adapter), 3–8 the fragments below, anything else
     * SplashFragment. A mismatch fails only when invoke runs, not here.
     */
    constructor(enabled: Boolean, receiver: Any, kind: Int) {
        this.kind = kind
        this.enabled = enabled
        this.receiver = receiver
    }

    /**
     * Nothing is cached between calls, so every call repeats the same action with the same three
     * fields.
     */
    override fun invoke() {
        when(this.kind) {
            0 -> {
                val `receiver` = this.receiver as OnBackPressedCallback
                // The flag is assigned, not toggled, so repeated calls leave the callback in the
                // same state.
                `receiver`.isEnabled = this.enabled
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val `receiver` = this.receiver as MutableSharedFlow<Unit>
                if (this.enabled) {
                    // tryEmit does not suspend. Its Boolean result is not checked, so delivery of
                    // the Unit is not observed here.
                    `receiver`.tryEmit(Unit)
                }
            }
            2 -> {
                // Compose keeps LegacyPlatformTextInputServiceAdapter internal: its public interface.
                val `receiver` = this.receiver as PlatformTextInputService
                if (this.enabled) {
                    // Only requests the keyboard; hiding it is not handled by this branch.
                    `receiver`.showSoftwareKeyboard()
                }
            }
            3 -> {
                // Kinds 3, 4 and 8 call the show overload that takes only the fragment manager.
                val `receiver` = this.receiver as DealsFragment
                if (this.enabled) {
                    SelectEmployeeScreenStarter.showSelectEmployee(`receiver`.parentFragmentManager)
                } else {
                    ConfirmSelectedServicesScreenStarter.show(`receiver`.parentFragmentManager)
                }
            }
            4 -> {
                val `receiver` = this.receiver as SearchFragment
                if (this.enabled) {
                    SelectEmployeeScreenStarter.showSelectEmployee(`receiver`.parentFragmentManager)
                } else {
                    ConfirmSelectedServicesScreenStarter.show(`receiver`.parentFragmentManager)
                }
            }
            5 -> {
                // Kinds 5, 6 and 7 also pass ConfirmSelectedServicesModel(false) when they show
                // service confirmation.
                val `receiver` = this.receiver as MyAccountFragment
                if (this.enabled) {
                    SelectEmployeeScreenStarter.showSelectEmployee(`receiver`.parentFragmentManager)
                } else {
                    ConfirmSelectedServicesScreenStarter.show(
                        `receiver`.parentFragmentManager,
                        ConfirmSelectedServicesModel(false)
                    )
                }
            }
            6 -> {
                val `receiver` = this.receiver as CheckoutFragment
                // clear runs before the enabled check, so it happens whichever of the two screens
                // is then shown.
                CheckoutV2Manager.getInstance().clear()
                if (this.enabled) {
                    SelectEmployeeScreenStarter.showSelectEmployee(`receiver`.parentFragmentManager)
                } else {
                    ConfirmSelectedServicesScreenStarter.show(
                        `receiver`.parentFragmentManager,
                        ConfirmSelectedServicesModel(false)
                    )
                }
            }
            7 -> {
                val `receiver` = this.receiver as MyBookingsFragment
                if (this.enabled) {
                    SelectEmployeeScreenStarter.showSelectEmployee(`receiver`.parentFragmentManager)
                } else {
                    ConfirmSelectedServicesScreenStarter.show(
                        `receiver`.parentFragmentManager,
                        ConfirmSelectedServicesModel(false)
                    )
                }
            }
            8 -> {
                val `receiver` = this.receiver as PlaceFragment
                if (this.enabled) {
                    SelectEmployeeScreenStarter.showSelectEmployee(`receiver`.parentFragmentManager)
                } else {
                    ConfirmSelectedServicesScreenStarter.show(`receiver`.parentFragmentManager)
                }
            }
            else -> {
                // Reached for any kind outside 0 to 8. For example, kind 9 requires the receiver
                // to be a SplashFragment.
                val `receiver` = this.receiver as SplashFragment
                if (this.enabled) {
                    // Unlike the fragment branches, this one uses destinations.fragmentManager
                    // rather than parentFragmentManager.
                    LoginScreenStarter.showLogin(
                        `receiver`.destinations.fragmentManager,
                        LoginScreenStarter.LoginFlowOrigin.Splash
                    )
                } else {
                    // The HOME menu item is selected before the home screen is shown on the same
                    // fragment manager.
                    `receiver`.mainViewModel.selectMenuBarItem(MenuBarItem.HOME)
                    HomeScreenStarter.showHome(`receiver`.destinations.fragmentManager)
                }
            }
        }

    }
}
