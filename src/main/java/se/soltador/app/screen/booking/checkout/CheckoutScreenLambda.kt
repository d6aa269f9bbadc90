/*
 * Provides one navigation destination class for two screens, chosen by mode. The private
 * constructor stores every argument in untyped Any fields. Each public constructor fixes mode and
 * decides which argument goes into which field. invoke casts the fields back according to mode.
 * Mode 0 shows BookingCheckoutScreen with a supplied view model. Mode 1 reads a booking id and a
 * flag from the back stack entry and gets a BookingDetailsViewModel for that id. It then shows the
 * v2 or the older details screen, depending on that view model's state.
 */
package se.soltador.app.screen.booking.checkout

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavBackStackEntry
import app.dispatch.DispatchLambda
import se.soltador.app.screen.account.login.NavigationCallback
import se.soltador.app.screen.bookings.bookingdetails.BookingDetailsViewModel
import se.soltador.app.screen.bookings.bookingdetails.v2.BookingDetailsScreen

/**
 * Each field's real type depends on mode. A field name does not tell what it holds in mode 1, so
 * the casts in invoke must match the constructor that set mode.
 */
class CheckoutScreenLambda private constructor(
    private val primaryArg: Any,
    private val secondaryArg: Any,
    private val onBack: () -> Unit,
    private val onAction: Any,
    private val onSelect: Any,
    private val onDone: Any,
    private val uiState: Any,
    private val actions: Any,
    private val mode: Int,
) :
    @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /**
     * Mode 0 stores onEvent in secondaryArg. invoke later passes onEvent as
     * onNavigateToBookingAgain, onDone as onNavigateToMessages, uiState as onNavigateToLogin and
     * actions as onNavigateToRecurringDetails.
     */
    constructor(
        viewModelArg: BookingCheckoutViewModel,
        onBack: () -> Unit,
        onSelect: (Any?) -> Unit,
        onEvent: SearchRouteContent,
        onAction: (Any?, Any?) -> Unit,
        onDone: (Any?) -> Unit,
        uiState: SearchNavHostContent,
        actions: ModalNavHostUpdater,
    ) : this(
        primaryArg = viewModelArg,
        secondaryArg = onEvent,
        onBack = onBack,
        onAction = onAction,
        onSelect = onSelect,
        onDone = onDone,
        uiState = uiState,
        actions = actions,
        mode = 0,
    )

    /**
     * Mode 1 stores onEvent in the onBack field and onRedeemClick in the onAction field. The
     * remaining lambdas keep their positions.
     */
    constructor(
        onAction: NavigationCallback,
        delegate: DispatchLambda,
        onEvent: () -> Unit,
        onRedeemClick: () -> Unit,
        onSelect: (Any?) -> Unit,
        onDone: (Any?) -> Unit,
        uiState: (Any?) -> Unit,
        actions: (Any?) -> Unit,
    ) : this(
        primaryArg = onAction,
        secondaryArg = delegate,
        onBack = onEvent,
        onAction = onRedeemClick,
        onSelect = onSelect,
        onDone = onDone,
        uiState = uiState,
        actions = actions,
        mode = 1,
    )

    /**
     * Casts to function types are checked only as far as the function arity at runtime. A wrong
     * parameter type would surface only when the callback is called.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Only 0 selects the checkout screen. Any other mode takes the booking details path.
        when (mode) {
            0 -> {
                BookingCheckoutScreen(
                    viewModel = primaryArg as BookingCheckoutViewModel,
                    onBack = onBack,
                    onSelect = onSelect as (Any?) -> Unit,
                    onNavigateToBookingAgain = secondaryArg as SearchRouteContent,
                    onAction = onAction as (Any?, Any?) -> Unit,
                    onNavigateToMessages = onDone as (Any?) -> Unit,
                    onNavigateToLogin = uiState as SearchNavHostContent,
                    onNavigateToRecurringDetails = actions as ModalNavHostUpdater
                )

            }
            else -> {
                // A missing bundle gives 0 and false. Bundle.getInt also gives 0 for an absent
                // key, so a booking without an id renders nothing.
                val bookingId = backStackEntry.arguments?.getInt("id") ?: 0
                val makeNewBooking = backStackEntry.arguments?.getBoolean("makeNewBooking") ?: false
                // Without a booking id there is nothing to show.
                if (bookingId != 0) {
                    // The key separates view models by booking in the same store. For example,
                    // bookings 42 and 43 get instances under "42" and "43".
                    val key = bookingId.toString()
                    // The initializer runs only the first time a key is used. makeNewBooking is
                    // therefore taken from the entry that first creates the view model.
                    val factory = viewModelFactory {
                        addInitializer(BookingDetailsViewModel::class) {
                            BookingDetailsViewModel(bookingId, makeNewBooking)
                        }
                    }
                    // Composition fails here if no ViewModelStoreOwner is provided.
                    val owner = LocalViewModelStoreOwner.current
                        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    // The owner's default creation extras are used when it has them. Otherwise
                    // empty extras are used.
                    val extras = if (owner is HasDefaultViewModelProviderFactory) {
                        owner.defaultViewModelCreationExtras
                    } else {
                        CreationExtras.Empty
                    }
                    val viewModel = viewModel(
                        modelClass = BookingDetailsViewModel::class,
                        viewModelStoreOwner = owner,
                        key = key,
                        factory = factory,
                        extras = extras,
                    )
                    // The screen version is chosen from the view model's current state on each
                    // composition.
                    if (viewModel.uiState.isV2Enabled) {
                        BookingDetailsScreen(
                            viewModel = viewModel,
                            onAction = primaryArg as NavigationCallback,
                            delegate = secondaryArg as DispatchLambda,
                            onEvent = onBack,
                            onRedeemClick = onAction as () -> Unit,
                            onSelect = onSelect as (Any?) -> Unit,
                            onDone = onDone as (Any?) -> Unit,
                            uiState = uiState as (Any?) -> Unit,
                            actions = actions as (Any?) -> Unit
                        )
                    } else {
                        // The full package name is needed because the imported
                        // BookingDetailsScreen is the v2 one with the same simple name.
                        se.soltador.app.screen.bookings.bookingdetails.BookingDetailsScreen(
                            viewModel = viewModel,
                            onAction = primaryArg as NavigationCallback,
                            delegate = secondaryArg as DispatchLambda,
                            onEvent = onBack,
                            onRedeemClick = onAction as () -> Unit,
                            onSelect = onSelect as (Any?) -> Unit,
                            onDone = onDone as (Any?) -> Unit,
                            uiState = uiState as (Any?) -> Unit,
                            actions = actions as (Any?) -> Unit
                        )
                    }
                }
            }
        }
    }
}
