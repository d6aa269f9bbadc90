/*
 * Shows the screen for adding a value card as a navigation destination. On each composition it
 * gets the AddValueCardViewModel from the current ViewModelStoreOwner, creating it from inputData
 * if the store has none yet. The screen's navigation goes to accountNavigator, and its actions go
 * to checkoutHandler.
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
import se.soltador.app.screen.account.login.NavigationCallback
import se.soltador.app.screen.booking.checkout.common.model.BookingCheckoutInputData
import se.soltador.app.screen.booking.checkout.giftcard.AddValueCardScreen
import se.soltador.app.screen.booking.checkout.giftcard.AddValueCardViewModel

class AddValueCardLambda(
    private val accountNavigator: NavigationCallback,
    private val checkoutHandler: CheckoutActionHandler,
    private val inputData: BookingCheckoutInputData
) :
    @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The initializer runs only when the owner's store has no AddValueCardViewModel under the
        // default key, which key = null selects. After that the stored instance is reused, so a
        // later inputData does not reach it.
        val factory = viewModelFactory {
            addInitializer(AddValueCardViewModel::class) {
                AddValueCardViewModel(inputData)
            }
        }
        // Composition fails here if no owner is provided, rather than creating a view model that
        // nothing owns.
        val owner = LocalViewModelStoreOwner.current
            ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        // The owner's default creation extras are passed on when it has them. Otherwise empty
        // extras are used.
        val extras = if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
        AddValueCardScreen(
            viewModel = viewModel(
                modelClass = AddValueCardViewModel::class,
                viewModelStoreOwner = owner,
                key = null,
                factory = factory,
                extras = extras,
            ),
            delegate = accountNavigator,
            onAction = checkoutHandler
        )
    }
}
