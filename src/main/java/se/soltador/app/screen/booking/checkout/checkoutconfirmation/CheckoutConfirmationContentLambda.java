/*
 * Turns the checkout button area of a confirmation screen into a two-argument function that a
 * Composer can invoke. The button list, the active flows, the enabled flag and every callback are
 * held as fields. The id chosen at construction decides which screen's CheckoutButtons receives
 * them: 0 picks CheckoutConfirmationScreenKt, and any other value picks
 * CheckoutConfirmationScreenV2Kt. Each invocation forwards the same stored values in the same
 * order, so both screens' CheckoutButtons must accept an identical parameter list.
 */
package se.soltador.app.screen.booking.checkout.checkoutconfirmation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CheckoutConfirmationContentLambda implements Function2 {
    // Selects between the original and the V2 checkout confirmation screen.
    public final int id;
    public final List checkoutButtons;
    public final Set activeCheckoutFlows;
    public final boolean isButtonAreaEnabled;
    public final Function0 onSelectAccount;
    public final Function0 onLoginWithEmail;
    public final Function1 onSelectPayment;
    public final Function0 onOpenCheckoutPayment;
    public final Function0 onChooseItems;
    public final Function0 onConfirmBooking;
    public final Function0 goBack;
    public final Function0 requestExit;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The Composer arrives as the first argument and a boxed Integer as the second; the stored
        // fields, not these arguments, supply the button data.
        switch (this.id) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The changed flags handed on are computed from a fixed value on every call rather
                // than taken from obj2.
                int a = RecomposeScopeImplKt.updateChangedFlags(1);
                CheckoutConfirmationScreenKt.CheckoutButtons(this.checkoutButtons, this.activeCheckoutFlows, this.isButtonAreaEnabled, this.onSelectAccount, this.onLoginWithEmail, this.onSelectPayment, this.onOpenCheckoutPayment, this.onChooseItems, this.onConfirmBooking, this.goBack, this.requestExit, composer, a);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int a = RecomposeScopeImplKt.updateChangedFlags(1);
                // The argument list matches case 0 exactly, so a signature change to either
                // screen's CheckoutButtons has to be made in both branches.
                CheckoutConfirmationScreenV2Kt.CheckoutButtons(this.checkoutButtons, this.activeCheckoutFlows, this.isButtonAreaEnabled, this.onSelectAccount, this.onLoginWithEmail, this.onSelectPayment, this.onOpenCheckoutPayment, this.onChooseItems, this.onConfirmBooking, this.goBack, this.requestExit, composer, a);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Most callbacks share the type Function0, so swapping two of them here or in invoke still
     * compiles but wires a button to the wrong action.
     */
    public CheckoutConfirmationContentLambda(List checkoutButtons, Set activeCheckoutFlows, boolean isButtonAreaEnabled, Function0 onSelectAccount, Function0 onLoginWithEmail, Function1 onSelectPayment, Function0 onOpenCheckoutPayment, Function0 onChooseItems, Function0 onConfirmBooking, Function0 goBack, Function0 requestExit, int changed, int id) {
        this.id = id;
        this.checkoutButtons = checkoutButtons;
        this.activeCheckoutFlows = activeCheckoutFlows;
        this.isButtonAreaEnabled = isButtonAreaEnabled;
        this.onSelectAccount = onSelectAccount;
        this.onLoginWithEmail = onLoginWithEmail;
        this.onSelectPayment = onSelectPayment;
        this.onOpenCheckoutPayment = onOpenCheckoutPayment;
        this.onChooseItems = onChooseItems;
        this.onConfirmBooking = onConfirmBooking;
        this.goBack = goBack;
        this.requestExit = requestExit;
    }
}
