/*
 * Draws a navigation destination whose screen is fixed by which constructor built the object. The
 * bundle details route reads bundleId from the back stack entry, gets a BundleDetailsViewModel
 * from the current ViewModelStoreOwner and picks one of two screen versions by a feature flag. The
 * other two routes pass a ready-made ActivatePaymentViewModel to a checkout screen. Fields are
 * stored with loose types and cast back in invoke, so the values each constructor stores must fit
 * the casts used for its routeId.
 */
package se.soltador.app.screen.account.myaccount

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import se.soltador.app.manager.preference.FeatureFlag
import se.soltador.app.screen.account.myaccount.bundles.BundleDetailsScreenV2
import se.soltador.app.screen.account.myaccount.v2.bundles.BundleDetailsViewModel
import se.soltador.app.screen.account.myaccount.bundles.v3.BundleDetailsScreen
import se.soltador.app.screen.booking.checkout.CheckoutCallback
import se.soltador.app.screen.booking.checkout.CheckoutNavigationCallback
import se.soltador.app.screen.booking.checkout.activatepayment.ActivatePaymentScreen
import se.soltador.app.screen.booking.checkout.activatepayment.ActivatePaymentViewModel
import se.soltador.app.screen.booking.checkout.landing.ActivatePaymentCheckoutScreen

/**
 * Destination content selected by [routeId]: 0 shows the bundle details, 1 the activate payment
 * checkout and any other value the activate payment screen.
 */
@Suppress("UNCHECKED_CAST")
class NavRouteLambda : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    /**
     * Set only by the constructors: 0 by the first, 2 by the second and 1 by the third.
     */
    private val routeId: Int
    private val onPrimaryAction: (Any?) -> Unit
    private val onClose: () -> Unit
    private val onSecondaryAction: (Any?) -> Unit
    /**
     * Holds onBookNow for route 0 and the ActivatePaymentViewModel for the other routes.
     */
    private val content: Any
    private val onExtraAction: Function<*>
    /**
     * A plain (Any?) -> Unit for route 0 and a CheckoutCallback otherwise. The matching cast is
     * made in invoke.
     */
    private val onResult: Function1<*, *>

    constructor(
        onPrimaryAction: (Any?) -> Unit,
        onClose: () -> Unit,
        onSecondaryAction: (Any?) -> Unit,
        onBookNow: (Any?) -> Unit,
        onExtraAction: () -> Unit,
        onResult: (Any?) -> Unit
    ) {
        this.routeId = 0
        this.onPrimaryAction = onPrimaryAction
        this.onClose = onClose
        this.onSecondaryAction = onSecondaryAction
        this.content = onBookNow
        this.onExtraAction = onExtraAction
        this.onResult = onResult
    }

    /**
     * This constructor and the next take the same parameter types in a different order. Here
     * onClose comes second, and in the next one it comes last, so the argument order picks which
     * checkout screen is shown.
     */
    constructor(
        viewModel: ActivatePaymentViewModel,
        onClose: () -> Unit,
        onPrimaryAction: (Any?) -> Unit,
        onSecondaryAction: (Any?) -> Unit,
        onResult: CheckoutCallback,
        onExtraAction: CheckoutNavigationCallback
    ) {
        this.routeId = 2
        this.content = viewModel
        this.onClose = onClose
        this.onPrimaryAction = onPrimaryAction
        this.onSecondaryAction = onSecondaryAction
        this.onResult = onResult
        this.onExtraAction = onExtraAction
    }

    constructor(
        viewModel: ActivatePaymentViewModel,
        onPrimaryAction: (Any?) -> Unit,
        onSecondaryAction: (Any?) -> Unit,
        onResult: CheckoutCallback,
        onExtraAction: CheckoutNavigationCallback,
        onClose: () -> Unit
    ) {
        this.routeId = 1
        this.content = viewModel
        this.onPrimaryAction = onPrimaryAction
        this.onSecondaryAction = onSecondaryAction
        this.onResult = onResult
        this.onExtraAction = onExtraAction
        this.onClose = onClose
    }

    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        when (this.routeId) {
            0 -> {
                val onBookNow = content as (Any?) -> Unit
                val onBundleSelectionErrorLogin = onExtraAction as () -> Unit
                // An entry without arguments draws nothing.
                val arguments = entry.arguments ?: return
                // Bundle.getInt returns 0 when "bundleId" is missing.
                val bundleId = arguments.getInt("bundleId")
                val context = LocalContext.current
                // The initializer captures context and bundleId. It runs only when the owner's
                // store has no BundleDetailsViewModel for this class key yet, so a stored instance
                // keeps the bundleId it was created with.
                val builder = InitializerViewModelFactoryBuilder()
                builder.addInitializer(BundleDetailsViewModel::class) {
                    BundleDetailsViewModel(context, bundleId)
                }
                val factory = builder.build()
                // Throws IllegalStateException with this message when no owner is provided in the
                // composition.
                val owner = checkNotNull(LocalViewModelStoreOwner.current) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
                // Owners that supply default creation extras pass them on to the factory. Any
                // other owner gets empty extras.
                val extras = if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
                val viewModel: BundleDetailsViewModel =
                    viewModel(BundleDetailsViewModel::class, owner, null, factory, extras)
                // The flag is read from the view model, so the screen version can only be chosen
                // after the view model exists.
                if (viewModel.featureFlagManager.isFeatureEnabled(
                        FeatureFlag.CheckoutClutterFix
                    )
                ) {
                    // Keyed on context, so recompositions reuse one action and a new one is made
                    // only when the context changes.
                    val onOpenLink = remember(context) { GeneralUtilsStringAction(context, 0) }
                    BundleDetailsScreen(
                        onPrimaryAction,
                        onClose,
                        onSecondaryAction,
                        onBookNow,
                        onOpenLink,
                        onBundleSelectionErrorLogin,
                        onResult as (Any?) -> Unit,
                        viewModel
                    )
                } else {
                    val onOpenLink = remember(context) { GeneralUtilsStringAction(context, 1) }
                    BundleDetailsScreenV2(
                        onPrimaryAction,
                        onClose,
                        onSecondaryAction,
                        onBookNow,
                        onOpenLink,
                        onBundleSelectionErrorLogin,
                        onResult as (Any?) -> Unit,
                        viewModel
                    )
                }
            }
            // The checkout screen gets the same callbacks as the else branch. Only the screen
            // composable differs.
            1 -> {
                ActivatePaymentCheckoutScreen(
                    onClose,
                    onPrimaryAction,
                    onSecondaryAction,
                    onResult as CheckoutCallback,
                    onExtraAction as CheckoutNavigationCallback,
                    content as ActivatePaymentViewModel
                )
            }
            else -> {
                ActivatePaymentScreen(
                    onClose,
                    onPrimaryAction,
                    onSecondaryAction,
                    onResult as CheckoutCallback,
                    onExtraAction as CheckoutNavigationCallback,
                    content as ActivatePaymentViewModel
                )
            }
        }
    }
}
