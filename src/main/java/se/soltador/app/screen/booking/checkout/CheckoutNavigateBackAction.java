/*
 * Bundles a checkout view model, a NavHostController and a completion callback into a no-argument
 * action. On invoke it calls the view model's onRetryClicked and then passes the controller and
 * the callback to NavigationExtKt.runIfBackStackEmpty. Ids 0 to 2 call through the
 * CheckoutViewModel type, while any other id first casts the view model to
 * ActivatePaymentViewModel.
 */
package se.soltador.app.screen.booking.checkout;

import androidx.navigation.NamedNavArgument;
import androidx.navigation.NavHostController;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import se.soltador.app.extensions.NavigationExtKt;
import se.soltador.app.screen.booking.checkout.activatepayment.ActivatePaymentViewModel;
import se.soltador.app.screen.booking.checkout.common.ui.CheckoutViewModel;

public final class CheckoutNavigateBackAction implements Function0 {
    public final int id;
    public final CheckoutViewModel $viewModel;
    public final NavHostController $navController;
    public final Function0 $onDone;

    public CheckoutNavigateBackAction(CheckoutViewModel checkoutViewModel, NavHostController navHostController, Function0 onDone, int i) {
        this.id = i;
        this.$viewModel = checkoutViewModel;
        this.$navController = navHostController;
        this.$onDone = onDone;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // In every branch the retry call comes before the back-stack helper, so whatever
        // onRetryClicked changes is already done before the controller and onDone are handed on.
        switch (this.id) {
            case 0: {
                List<NamedNavArgument> arguments = CheckoutNavigationKt.checkoutNavArguments;
                this.$viewModel.onRetryClicked();
                NavigationExtKt.runIfBackStackEmpty(this.$navController, this.$onDone);
                return Unit.INSTANCE;
            }
            case 1: {
                List<NamedNavArgument> arguments = CheckoutNavigationKt.checkoutNavArguments;
                this.$viewModel.onRetryClicked();
                NavigationExtKt.runIfBackStackEmpty(this.$navController, this.$onDone);
                return Unit.INSTANCE;
            }
            case 2: {
                List<NamedNavArgument> arguments = CheckoutNavigationKt.checkoutNavArguments;
                this.$viewModel.onRetryClicked();
                NavigationExtKt.runIfBackStackEmpty(this.$navController, this.$onDone);
                return Unit.INSTANCE;
            }
            default: {
                // For ids outside 0 to 2, such as 3, $viewModel must be an
                // ActivatePaymentViewModel. Otherwise this cast throws ClassCastException before
                // any retry happens.
                ActivatePaymentViewModel activatePaymentViewModel = (ActivatePaymentViewModel) this.$viewModel;
                List<NamedNavArgument> arguments = CheckoutNavigationKt.checkoutNavArguments;
                activatePaymentViewModel.onRetryClicked();
                NavigationExtKt.runIfBackStackEmpty(this.$navController, this.$onDone);
                return Unit.INSTANCE;
            }
        }
    }
}
