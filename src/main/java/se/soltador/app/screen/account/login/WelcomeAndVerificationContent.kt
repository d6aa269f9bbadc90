/*
 * Renders one of two navigation destinations as a composable lambda that takes the animated scope,
 * the back-stack entry, the composer and the change flags. The private constructor stores a
 * variant chosen by the public constructors: the first (variant 0) shows WelcomeScreen, and the
 * second (variant 1) shows CardVerificationScreen. The callback and extra fields are loosely typed
 * and cast back inside invoke according to variant, so each public constructor fixes which casts
 * are valid.
 */
package se.soltador.app.screen.account.login

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.core.ComposeLambdaDispatcher
import se.soltador.app.extensions.decodeFromBase64
import se.soltador.app.screen.account.login.welcome.WelcomeScreen
import se.soltador.app.screen.account.login.welcome.WelcomeViewModel
import se.soltador.app.screen.booking.checkout.cardverification.CardVerificationScreen

class WelcomeAndVerificationContent private constructor(
    val variant: Int,
    val flag: Boolean,
    val onBack: () -> Unit,
    val callback: Function<*>,
    val extra: Any?
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    constructor(
        onBack: () -> Unit,
        callback: NavigationCallback,
        extra: Int?,
        flag: Boolean
    ) : this(0, flag, onBack, callback, extra)

    constructor(
        flag: Boolean,
        callback: Function1<*, *>,
        extra: Function1<*, *>,
        onBack: () -> Unit
    ) : this(1, flag, onBack, callback, extra)

    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        when (this.variant) {
            0 -> {
                val navigationCallback = this.callback as NavigationCallback
                // extra is passed as the first WelcomeViewModelInitializer argument, alongside
                // flag, through an initializer-based factory.
                val stepIndex = this.extra as Int?
                val create = InitializerViewModelFactoryBuilder().also {
                    it.addInitializer(
                        WelcomeViewModel::class,
                        WelcomeViewModelInitializer(stepIndex, this.flag)
                    )
                }.build()
                // Throws IllegalStateException with this message when composed without a
                // ViewModelStoreOwner.
                val viewModelStoreOwner = checkNotNull(
                    LocalViewModelStoreOwner.getCurrent(
                        composer
                    )
                ) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
                // Owners with a default factory supply their own creation extras; otherwise the
                // factory receives CreationExtras.Empty.
                val extras: CreationExtras =
                    if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                        viewModelStoreOwner.defaultViewModelCreationExtras
                    } else {
                        CreationExtras.Empty
                    }
                WelcomeScreen(
                    viewModel(
                        WelcomeViewModel::class,
                        viewModelStoreOwner,
                        null,
                        create,
                        extras,
                        composer
                    ),
                    this.onBack,
                    navigationCallback,
                    composer,
                    0
                )
                // The return keeps variant 0 out of the card verification code; any other variant
                // value falls through to it.
                return
            }
        }
        val function = this.callback as Function1<String, Unit>
        val function1 = this.extra as Function1<String, Unit>
        val navBackStackEntry = entry
        // Without a url argument nothing is composed; paymentData below may be absent and then
        // stays null.
        val encodedUrl = navBackStackEntry.arguments?.getString("url") ?: return
        val url = encodedUrl.decodeFromBase64()
        val paymentData = navBackStackEntry.arguments?.getString("paymentData")?.decodeFromBase64()
        // Remembered failure callback, recreated when the callback or the payment data change
        val invalid = composer.changed(function1) or composer.changed(paymentData)
        var rememberedValue: Any? = composer.rememberedValue()
        // Composer.Empty marks the first composition, so the wrapper is created then, and again
        // whenever the check above reports a change.
        if (invalid || rememberedValue === Composer.Empty) {
            rememberedValue = ComposeLambdaDispatcher(18, function1, paymentData)
            composer.updateRememberedValue(rememberedValue)
        }
        // The second callback is the remembered wrapper around function1 and paymentData, not
        // function1 itself.
        CardVerificationScreen(
            url,
            flag,
            function,
            rememberedValue as Function1<String, Unit>,
            this.onBack,
            composer,
            0
        )
    }
}
