/*
 * Renders one of two navigation destinations for a back stack entry. Kind 0 decodes profileMode
 * and triggerSource from the entry's arguments, builds a MyAccountSettingsViewModel for the
 * resulting mode and shows MyAccountSettingsScreen. Kind 1 builds a PaymentCardViewModel and shows
 * PaymentCardScreen. Both branches get their view model from a factory made by
 * InitializerViewModelFactoryBuilder, using the owner from LocalViewModelStoreOwner and that
 * owner's default creation extras when it provides them. The constructor that is called fixes the
 * kind.
 */
package se.soltador.app.screen.account.myaccount

import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.ViewModelKt
import androidx.navigation.NavBackStackEntry
import se.soltador.app.extensions.decodeFromBase64
import se.soltador.app.screen.account.myaccount.edit.model.MyAccountSettingsMode
import se.soltador.app.screen.account.myaccount.profile.MyAccountSettingsScreen
import se.soltador.app.screen.account.myaccount.profile.MyAccountSettingsViewModel
import se.soltador.app.screen.cards.v3.overview.PaymentCardScreen
import se.soltador.app.screen.cards.v3.overview.PaymentCardViewModel

class MyAccountDestinationContent : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    val kind: Int
    val onNavigate: Function1<Any?, Unit>
    val onBack: Function0<Unit>
    val onAddCard: Function0<Unit>

    /**
     * Putting onBack first selects kind 0, the settings screen. The other constructor takes the
     * same three types in a different order, and that order alone tells the two overloads apart.
     */
    constructor(
        onBack: Function0<Unit>,
        onNavigate: Function1<Any?, Unit>,
        onAddCard: Function0<Unit>,
    ) {
        kind = 0
        this.onBack = onBack
        this.onNavigate = onNavigate
        this.onAddCard = onAddCard
    }

    /**
     * Putting onNavigate first selects kind 1, the payment card screen.
     */
    constructor(
        onNavigate: Function1<Any?, Unit>,
        onBack: Function0<Unit>,
        onAddCard: Function0<Unit>,
    ) {
        kind = 1
        this.onNavigate = onNavigate
        this.onBack = onBack
        this.onAddCard = onAddCard
    }

    override fun invoke(
        p1: AnimatedContentScope,
        p2: NavBackStackEntry,
        p3: Composer,
        p4: Int,
    ) {
        when (kind) {
            0 -> {
                // A missing arguments bundle counts as empty. Both strings then come out null, so
                // the mode falls back to Default.
                val bundle = p2.arguments ?: Bundle.EMPTY
                val profileMode = bundle.getString("profileMode")?.decodeFromBase64()
                val triggerSource = bundle.getString("triggerSource")?.decodeFromBase64()
                // Example: if profileMode decodes to "only_info" and triggerSource decodes to a
                // value t, the mode is OnlyInfo(t). Any other or missing profileMode gives
                // Default, and triggerSource is then ignored.
                val mode: MyAccountSettingsMode = if (profileMode == "only_info") {
                    MyAccountSettingsMode.OnlyInfo(triggerSource)
                } else {
                    MyAccountSettingsMode.Default
                }
                val builder = InitializerViewModelFactoryBuilder()
                builder.a(
                    MyAccountSettingsViewModel::class,
                    `MyAccountNavigationKt$accountSettingsScreen$lambda$3$$inlined$bdViewModel$1`(mode)
                )
                val factory = builder.b()
                // Without a ViewModelStoreOwner in the composition, this branch stops with an
                // IllegalStateException before any view model is requested.
                val owner = LocalViewModelStoreOwner.a(p3)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
                val model = ViewModelKt.a(
                    MyAccountSettingsViewModel::class,
                    owner,
                    null,
                    factory,
                    extras,
                    p3,
                ) as MyAccountSettingsViewModel
                // The message callback is rebuilt only when onNavigate changed or composer.z
                // returns Composer.Empty. MyAccountResultHandler kind 2 wraps each message string
                // in SnackbarData before passing it to onNavigate.
                val callbackChanged = p3.N(onNavigate)
                var showMessage = p3.z()
                if (callbackChanged || showMessage === Composer.Empty) {
                    showMessage = MyAccountResultHandler(2, onNavigate)
                    p3.s(showMessage)
                }
                @Suppress("UNCHECKED_CAST")
                MyAccountSettingsScreen(
                    model,
                    onBack,
                    showMessage as (String) -> Unit,
                    onAddCard,
                    p3,
                    0,
                )
            }
            else -> {
                // Uses the same factory, owner and extras steps as kind 0. Here the initializer
                // takes no mode, and onNavigate goes to the screen unwrapped.
                val builder = InitializerViewModelFactoryBuilder()
                builder.a(
                    PaymentCardViewModel::class,
                    `MyAccountNavigationKt$paymentMethodsScreen$lambda$0$$inlined$bdViewModel$1`()
                )
                val factory = builder.b()
                val owner = LocalViewModelStoreOwner.a(p3)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
                PaymentCardScreen(
                    ViewModelKt.a(
                        PaymentCardViewModel::class,
                        owner,
                        null,
                        factory,
                        extras,
                        p3,
                    ) as PaymentCardViewModel,
                    onNavigate,
                    onBack,
                    onAddCard,
                    p3,
                    0,
                )
            }
        }
    }
}
