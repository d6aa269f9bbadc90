/*
 * Two NavDestinationContent overloads choose the screen for a destination by the type of view
 * model they are given. The landing overload forwards its arguments unchanged to
 * MyAccountLandingScreen. The checkout overload resolves a CheckoutConfirmationViewModel from the
 * nearest owner, seeded with the checkout input, the checkout view model and the back stack
 * arguments. It then asks the checkout view model whether Google Pay is available to pick one of
 * two confirmation screens.
 */
package se.soltador.app.screen.account.myaccount

import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import se.soltador.app.screen.account.myaccount.profile.MyAccountLandingScreen
import se.soltador.app.screen.account.myaccount.profile.MyAccountLandingViewModel
import se.soltador.app.screen.booking.checkout.checkoutconfirmation.CheckoutConfirmationScreen
import se.soltador.app.screen.booking.checkout.checkoutconfirmation.CheckoutConfirmationScreenV2
import se.soltador.app.screen.booking.checkout.checkoutconfirmation.CheckoutConfirmationViewModel
import se.soltador.app.screen.booking.checkout.common.model.CheckoutInputData
import se.soltador.app.screen.booking.checkout.common.ui.CheckoutViewModel

@Composable
fun AnimatedContentScope.NavDestinationContent(
    viewModel: MyAccountLandingViewModel,
    params: MyAccountLandingParams,
    onBack: () -> Unit,
    onEditLandingPane: () -> Unit,
    onSelectLandingPane: () -> Unit,
    onOpenLandingPane: () -> Unit,
    onDismissLandingPane: () -> Unit,
    onRetry: (Any?, Any?) -> Unit,
    onSelectLandingPaneItem: (Any?) -> Unit,
    onOpenLandingPaneItem: (Any?) -> Unit
) {
    MyAccountLandingScreen(
        viewModel,
        params,
        onBack,
        onEditLandingPane,
        onSelectLandingPane,
        onOpenLandingPane,
        onDismissLandingPane,
        onRetry,
        onSelectLandingPaneItem,
        onOpenLandingPaneItem
    )
}

@Composable
fun AnimatedContentScope.NavDestinationContent(
    viewModel: CheckoutViewModel,
    onBack: () -> Unit,
    onEdit: () -> Unit,
    onSelect: (Any?) -> Unit,
    onOpen: () -> Unit,
    onDismiss: (Any?) -> Unit,
    onRetry: () -> Unit,
    onFinish: (Any?) -> Unit,
    onSelectCategoryOption: (Any?) -> Unit,
    inputData: CheckoutInputData,
    backstackEntry: NavBackStackEntry,
) {
    // The confirmation view model is built from the checkout input and the entry's arguments.
    val bundle = backstackEntry.arguments ?: Bundle.EMPTY
    // The initializer captures inputData, viewModel and bundle when it runs. It only runs when no
    // instance is stored, so later compositions with different input keep the first instance.
    val builder = InitializerViewModelFactoryBuilder()
    builder.addInitializer(CheckoutConfirmationViewModel::class) {
        CheckoutConfirmationViewModel(inputData, viewModel, bundle)
    }
    val factory = builder.build()
    // Without an owner there is nowhere to store the view model, so composition stops with an
    // exception.
    val owner = LocalViewModelStoreOwner.current
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    // Owners that supply default creation extras pass them on, and all other owners get
    // CreationExtras.Empty; the initializer above reads neither.
    val extras = if (owner is HasDefaultViewModelProviderFactory) {
        owner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    }
    val checkoutConfirmationViewModel = viewModel(
        CheckoutConfirmationViewModel::class,
        owner,
        null,
        factory,
        extras
    )

    // Both branches receive the same confirmation view model and callbacks.
    if (viewModel.isGooglePayAvailable()) {
        CheckoutConfirmationScreenV2(
            checkoutConfirmationViewModel,
            onBack,
            onEdit,
            onSelect,
            onOpen,
            onDismiss,
            onRetry,
            onFinish,
            onSelectCategoryOption
        )
    } else {
        // The fallback screen takes no onBack and expects the view model as its last argument, so
        // its argument order differs from the Google Pay branch.
        CheckoutConfirmationScreen(
            onEdit,
            onSelect,
            onOpen,
            onDismiss,
            onRetry,
            onFinish,
            onSelectCategoryOption,
            checkoutConfirmationViewModel
        )
    }
}
