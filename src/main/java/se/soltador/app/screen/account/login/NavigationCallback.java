/*
 * Defers an action until it is invoked, then runs it through the navigation helper that checks the
 * controller's back stack. The controller and action are fixed at construction and shared by every
 * kind. invoke always returns Unit, and the value read in each branch is stored in a local that
 * nothing reads, so the only thing kind changes is which getter runs first.
 */
package se.soltador.app.screen.account.login;

import androidx.navigation.NamedNavArgument;
import androidx.navigation.NavHostController;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import se.soltador.app.extensions.NavigationExtKt;
import se.soltador.app.screen.booking.checkout.CheckoutNavigationKt;
import se.soltador.app.screen.bookings.mybookings.MyBookingsNavigationKt;

/**
 * kind only decides which static field is read first. Every value, including those above 7, ends in
 * the same runIfBackStackEmpty call.
 */
public final class NavigationCallback implements Function0 {
    public final int kind;
    public final NavHostController navController;
    public final Function0 action;

    /**
     * Any int is accepted for kind; negative values and values above 7 take the default branch.
     */
    public NavigationCallback(NavHostController navController, Function0 action, int kind) {
        this.kind = kind;
        this.navController = navController;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        NavHostController navHostController = this.navController;
        Function0 action = this.action;
        // Kinds 0 to 2 call the helper directly, with no getter before it.
        switch (this.kind) {
            case 0:
                NavigationExtKt.runIfBackStackEmpty(navHostController, action);
                break;
            case 1:
                NavigationExtKt.runIfBackStackEmpty(navHostController, action);
                break;
            case 2:
                NavigationExtKt.runIfBackStackEmpty(navHostController, action);
                break;
            case 3: {
                // The confirmation argument list is fetched and dropped; its only effect is
                // whatever the getter does, including loading its holder class on first use.
                List<NamedNavArgument> checkoutArguments = CheckoutNavigationKt.getConfirmationArguments();
                NavigationExtKt.runIfBackStackEmpty(navHostController, action);
                break;
            }
            case 4: {
                List<NamedNavArgument> checkoutArguments = CheckoutNavigationKt.getConfirmationArguments();
                NavigationExtKt.runIfBackStackEmpty(navHostController, action);
                break;
            }
            case 5: {
                List<NamedNavArgument> checkoutArguments = CheckoutNavigationKt.getConfirmationArguments();
                NavigationExtKt.runIfBackStackEmpty(navHostController, action);
                break;
            }
            case 6: {
                List<NamedNavArgument> checkoutArguments = CheckoutNavigationKt.getConfirmationArguments();
                NavigationExtKt.runIfBackStackEmpty(navHostController, action);
                break;
            }
            case 7: {
                // Kind 7 and the default both fetch the root routes set and drop it before the
                // same helper call.
                Set<String> rootRoutes = MyBookingsNavigationKt.getRootRoutes();
                NavigationExtKt.runIfBackStackEmpty(navHostController, action);
                break;
            }
            default: {
                Set<String> rootRoutes = MyBookingsNavigationKt.getRootRoutes();
                NavigationExtKt.runIfBackStackEmpty(navHostController, action);
                break;
            }
        }
        // The helper's outcome is not returned; callers always get Unit.
        return Unit.INSTANCE;
    }
}
