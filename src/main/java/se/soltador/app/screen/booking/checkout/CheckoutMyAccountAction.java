/*
 * Wraps one of two no-argument actions around a single captured object, chosen by id. Ids 0 and 1
 * treat the object as a NavHostController and open account settings in info-only mode tagged
 * "checkout_booking_summary". Any other id treats it as a BookingCheckoutViewModel and returns its
 * current ui state. Callers must pass the object type that fits the id, and only the default
 * branch returns something other than Unit.
 */
package se.soltador.app.screen.booking.checkout;

import androidx.navigation.NamedNavArgument;
import androidx.navigation.NavHostController;

import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import se.soltador.app.screen.account.myaccount.MyAccountNavigationKt;
import se.soltador.app.screen.account.myaccount.edit.model.MyAccountSettingsMode;

public final class CheckoutMyAccountAction implements Function0 {
    public final int id;
    public final Object $type;

    public CheckoutMyAccountAction(int i, Object obj) {
        this.id = i;
        this.$type = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0: {
                NavHostController navHostController = (NavHostController) this.$type;
                List<NamedNavArgument> arguments = CheckoutNavigationKt.checkoutNavArguments;
                // The same mode value is built on each call, so every navigation from here carries
                // the "checkout_booking_summary" tag.
                MyAccountNavigationKt.navigateToAccountSettings(navHostController, new MyAccountSettingsMode.OnlyInfo("checkout_booking_summary"));
                return Unit.INSTANCE;
            }
            case 1: {
                NavHostController navHostController = (NavHostController) this.$type;
                List<NamedNavArgument> arguments = CheckoutNavigationKt.checkoutNavArguments;
                MyAccountNavigationKt.navigateToAccountSettings(navHostController, new MyAccountSettingsMode.OnlyInfo("checkout_booking_summary"));
                return Unit.INSTANCE;
            }
            default: {
                BookingCheckoutViewModel bookingCheckoutViewModel = (BookingCheckoutViewModel) this.$type;
                // getUiState is called when invoke runs, not at construction.
                return bookingCheckoutViewModel.getUiState();
            }
        }
    }
}
