/*
 * Holds the full set of checkout inputs and callbacks, and forwards them unchanged to
 * BookingCheckoutScreenKt.BookingCheckoutBody when invoked with a Composer. This lets that body be
 * passed around as a Function2 content lambda. The twelve captured values stay fixed for the life
 * of the instance, so changing any of them needs a new instance.
 */
package se.soltador.app.screen.booking.checkout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import se.soltador.app.screen.booking.checkout.components.TermsToUse;
import se.soltador.app.screen.booking.checkout.components.scaffold.CheckoutScaffoldState;

public final class BookingCheckoutScreenContent implements Function2 {
    public final CheckoutMyAccountAction $accountNavigation;
    public final Function1 $onAction;
    public final Function0 $onBack;
    public final Function1 $onCouponChanged;
    public final Function2 $onDialog;
    public final Function2 $onFieldChange;
    public final Function1 $onPaymentChanged;
    public final Function0 $onRetry;
    public final CheckoutScaffoldState $scaffoldState;
    public final CheckoutCallbackHandler $termsUrlAction;
    public final TermsToUse $terms;
    public final BookingCheckoutUiState $uiState;

    /**
     * The twelve values are stored as references in the same order in which BookingCheckoutBody
     * takes them.
     */
    public BookingCheckoutScreenContent(BookingCheckoutUiState uiState, CheckoutScaffoldState scaffoldState, TermsToUse terms, Function0 onBack, Function1 onAction, CheckoutMyAccountAction accountNavigation, Function2 onFieldChange, Function2 onDialog, Function1 onCouponChanged, Function1 onPaymentChanged, Function0 onRetry, CheckoutCallbackHandler termsUrlAction, int flags) {
        this.$uiState = uiState;
        this.$scaffoldState = scaffoldState;
        this.$terms = terms;
        this.$onBack = onBack;
        this.$onAction = onAction;
        this.$accountNavigation = accountNavigation;
        this.$onFieldChange = onFieldChange;
        this.$onDialog = onDialog;
        this.$onCouponChanged = onCouponChanged;
        this.$onPaymentChanged = onPaymentChanged;
        this.$onRetry = onRetry;
        this.$termsUrlAction = termsUrlAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // The argument order must match BookingCheckoutBody's parameter list exactly. Several
        // neighbours share a type, for example onCouponChanged and onPaymentChanged are both
        // Function1, so a swap would still compile but would wire the wrong callback.
        BookingCheckoutScreenKt.BookingCheckoutBody(this.$uiState, this.$scaffoldState, this.$terms, this.$onBack, this.$onAction, this.$accountNavigation, this.$onFieldChange, this.$onDialog, this.$onCouponChanged, this.$onPaymentChanged, this.$onRetry, this.$termsUrlAction, composer, RecomposeScopeImplKt.a(1));
        return Unit.INSTANCE;
    }
}
