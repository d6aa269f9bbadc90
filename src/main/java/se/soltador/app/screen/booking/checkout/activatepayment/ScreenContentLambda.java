/*
 * Stores the arguments of one of three screen-content calls and replays that call when invoked
 * with a composer: ActivatePaymentContent, BookingDetailsScreen or WaitlistDetailsScreen. Each
 * constructor fixes the variant and spreads its arguments over the same set of loosely typed
 * fields, and invoke casts them back in the matching case. The field a value lands in differs
 * between variants, so a constructor and its case must change together. A value of the wrong type
 * in a field fails with a ClassCastException only when invoke runs.
 */
package se.soltador.app.screen.booking.checkout.activatepayment;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import se.soltador.app.screen.booking.checkout.components.TermsToUse;
import se.soltador.app.screen.booking.checkout.components.scaffold.CheckoutScaffoldState;
import se.soltador.app.screen.bookings.bookingdetails.BookingDetailsUiState;
import se.soltador.app.screen.bookings.bookingdetails.v2.BookingDetailsScreenKt;
import se.soltador.app.screen.bookings.mybookings.waitlist.details.WaitlistDetailsScreenKt;
import se.soltador.app.screen.bookings.mybookings.waitlist.details.WaitlistDetailsUiState;

// Shared recomposition lambda; the variant selects which screen content is recomposed.
public final class ScreenContentLambda implements Function2 {
    /**
     * Picks the call to replay; the constructors set only 0, 1 or 2.
     */
    public final int variant;
    public final Object uiState;
    public final Object secondArgument;
    public final Object thirdArgument;
    public final Function1 handler;
    public final Function0 action;
    public final Function extraHandler;
    public final Function1 secondHandler;
    public final Function lastHandler;
    /**
     * Captured with the call; every case passes changed | 1 through RecomposeScopeImplKt.a in
     * place of the flags given to invoke.
     */
    public final int changed;

    /**
     * Variant 0 puts onBack in extraHandler and content in lastHandler, so case 0 must read those
     * two fields for the sixth and eighth arguments.
     */
    public ScreenContentLambda(ActivatePaymentUiState uiState, CheckoutScaffoldState scaffoldState, TermsToUse termsToUse,
            Function1 handler, Function0 action, Function0 onBack, Function1 secondHandler, Function2 content, int changed) {
        variant = 0;
        this.uiState = uiState;
        this.secondArgument = scaffoldState;
        this.thirdArgument = termsToUse;
        this.handler = handler;
        this.action = action;
        extraHandler = onBack;
        this.secondHandler = secondHandler;
        this.lastHandler = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        switch (this.variant) {
            case 0:
                {
                    ActivatePaymentUiState state = (ActivatePaymentUiState) this.uiState;
                    CheckoutScaffoldState scaffoldState = (CheckoutScaffoldState) this.secondArgument;
                    TermsToUse termsToUse = (TermsToUse) this.thirdArgument;
                    Function0 onBack = (Function0) extraHandler;
                    Function2 onExtraInfoChange = (Function2) this.lastHandler;
                    Composer composer = (Composer) composerObject;
                    ((Integer) flagsObject).getClass();
                    // This sets the lowest bit: a stored changed of 4 becomes 5, and 5 stays 5.
                    int flags = RecomposeScopeImplKt.a(changed | 1);
                    // Arguments go out in the constructor's parameter order, so the replayed call
                    // matches the one that was captured.
                    ActivatePaymentScreenKt.ActivatePaymentContent(state, scaffoldState, termsToUse, handler, action,
                            onBack, secondHandler, onExtraInfoChange, composer, flags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    BookingDetailsUiState state = (BookingDetailsUiState) this.uiState;
                    Function0 extraAction = (Function0) extraHandler;
                    // For this variant, the second and third fields hold Function0 actions, not
                    // the scaffold and terms objects they hold in case 0.
                    Function0 secondAction = (Function0) this.secondArgument;
                    Function0 thirdAction = (Function0) this.thirdArgument;
                    Function0 lastAction = (Function0) this.lastHandler;
                    Composer composer = (Composer) composerObject;
                    ((Integer) flagsObject).intValue();
                    int flags = RecomposeScopeImplKt.a(changed | 1);
                    // The order matches the variant-1 constructor: action, extraAction,
                    // secondAction and thirdAction, then the two Function1 handlers and
                    // lastAction.
                    BookingDetailsScreenKt.BookingDetailsScreen(state, action, extraAction, secondAction, thirdAction,
                            handler, secondHandler, lastAction, composer, flags);
                    return Unit.INSTANCE;
                }
            // Handles variant 2, the only value left, because the constructors set just 0, 1 or 2.
            default:
                {
                    WaitlistDetailsUiState state = (WaitlistDetailsUiState) this.uiState;
                    // Here the second and third fields hold Function1 callbacks, and extraHandler
                    // holds a Function1 too, unlike the Function0 it holds in the other variants.
                    Function1 secondCallback = (Function1) this.secondArgument;
                    Function1 thirdCallback = (Function1) this.thirdArgument;
                    Function1 extraCallback = (Function1) extraHandler;
                    Function2 content = (Function2) this.lastHandler;
                    Composer composer = (Composer) composerObject;
                    ((Integer) flagsObject).getClass();
                    int flags = RecomposeScopeImplKt.a(changed | 1);
                    WaitlistDetailsScreenKt.WaitlistDetailsScreen(state, action, handler, secondHandler, secondCallback,
                            thirdCallback, extraCallback, content, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Variant 1 stores extraAction in extraHandler and stores secondAction and thirdAction in the
     * second and third fields, which case 1 casts back to Function0.
     */
    public ScreenContentLambda(BookingDetailsUiState uiState, Function0 action, Function0 extraAction,
            Function0 secondAction, Function0 thirdAction, Function1 handler, Function1 secondHandler,
            Function0 lastAction, int changed) {
        variant = 1;
        this.uiState = uiState;
        this.action = action;
        extraHandler = extraAction;
        this.secondArgument = secondAction;
        this.thirdArgument = thirdAction;
        this.handler = handler;
        this.secondHandler = secondHandler;
        this.lastHandler = lastAction;
        this.changed = changed;
    }

    /**
     * Variant 2 keeps handler and secondHandler in their named fields and puts the three Function1
     * callbacks in secondArgument, thirdArgument and extraHandler.
     */
    public ScreenContentLambda(WaitlistDetailsUiState uiState, Function0 action, Function1 handler,
            Function1 secondHandler, Function1 secondCallback, Function1 thirdCallback, Function1 extraCallback,
            Function2 content, int changed) {
        variant = 2;
        this.uiState = uiState;
        this.action = action;
        this.handler = handler;
        this.secondHandler = secondHandler;
        this.secondArgument = secondCallback;
        this.thirdArgument = thirdCallback;
        extraHandler = extraCallback;
        this.lastHandler = content;
        this.changed = changed;
    }
}
