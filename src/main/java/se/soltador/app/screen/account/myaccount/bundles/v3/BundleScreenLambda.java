/*
 * Lets one Function2 of a Composer and an Integer stand in for three different screen calls,
 * chosen by classId. The bundle details constructor sets classId to 0, the activate payment
 * constructor sets 1, and the booking details constructor sets 2. Each constructor stores its
 * state and nine callbacks in the same shared fields, but maps them in a different order. invoke
 * casts those fields back to the types its constructor accepted and forwards them, together with
 * the Composer and recomputed change flags. The Integer argument is unboxed but otherwise unused.
 */
package se.soltador.app.screen.account.myaccount.bundles.v3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import se.soltador.app.screen.account.myaccount.bundles.BundleDetailsUiState;
import se.soltador.app.screen.booking.checkout.activatepayment.ActivatePaymentUiState;
import se.soltador.app.screen.booking.checkout.landing.ActivatePaymentCheckoutScreenKt;
import se.soltador.app.screen.bookings.bookingdetails.BookingDetailsScreenKt;
import se.soltador.app.screen.bookings.bookingdetails.BookingDetailsViewModel;

public final class BundleScreenLambda implements Function2 {
    /**
     * Selects the branch in invoke: 0 is bundle details, 1 is activate payment, and every other
     * value falls through to booking details.
     */
    public final int classId;
    /**
     * Caller-supplied flags, kept unchanged; every invoke derives fresh flags from this value
     * rather than updating it.
     */
    public final int changed;
    public final Object state;
    public final Function0 onBack;
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    /**
     * These four action fields are typed as plain Function because their arities differ by case:
     * all Function0 for case 0, a mix of Function0, Function1 and Function2 for case 1, and all
     * Function1 for case 2.
     */
    public final Function onFirstAction;
    public final Function onSecondAction;
    public final Function onThirdAction;
    public final Function onFourthAction;
    public final Function1 onEvent;

    public BundleScreenLambda(BundleDetailsUiState bundleDetailsUiState, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, Function0 function06, Function0 function07, Function1 function1, int i) {
        this.classId = 0;
        this.state = bundleDetailsUiState;
        this.onBack = function0;
        this.onDismiss = function02;
        this.onConfirm = function03;
        this.onFirstAction = function04;
        this.onSecondAction = function05;
        this.onThirdAction = function06;
        this.onFourthAction = function07;
        this.onEvent = function1;
        this.changed = i;
    }

    /**
     * The mapping is not positional: function12 goes to onThirdAction, function05 to
     * onSecondAction and function2 to onFourthAction. invoke casts with these same types, so
     * changing the mapping on one side only leads to a ClassCastException.
     */
    public BundleScreenLambda(ActivatePaymentUiState activatePaymentUiState, Function1 function1, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function1 function12, Function0 function05, Function2 function2, int i) {
        this.classId = 1;
        this.state = activatePaymentUiState;
        this.onEvent = function1;
        this.onBack = function0;
        this.onDismiss = function02;
        this.onConfirm = function03;
        this.onFirstAction = function04;
        this.onThirdAction = function12;
        this.onSecondAction = function05;
        this.onFourthAction = function2;
        this.changed = i;
    }

    /**
     * Here the second constructor argument is the onBack callback, and the event callback only
     * comes third.
     */
    public BundleScreenLambda(BookingDetailsViewModel bookingDetailsViewModel, Function0 function0, Function1 function1, Function0 function02, Function0 function03, Function1 function12, Function1 function2, Function1 function3, Function1 function4, int i) {
        this.classId = 2;
        this.state = bookingDetailsViewModel;
        this.onBack = function0;
        this.onEvent = function1;
        this.onDismiss = function02;
        this.onConfirm = function03;
        this.onFirstAction = function12;
        this.onSecondAction = function2;
        this.onThirdAction = function3;
        this.onFourthAction = function4;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        // The default branch handles classId 2 and also any unexpected value.
        switch (i) {
            case 0:
                BundleDetailsUiState bundleDetailsUiState = (BundleDetailsUiState) this.state;
                Function0 function0 = (Function0) this.onFirstAction;
                Function0 function02 = (Function0) this.onSecondAction;
                Function0 function03 = (Function0) this.onThirdAction;
                Function0 function04 = (Function0) this.onFourthAction;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Sets the lowest bit on the stored flags before normalising them. For example,
                // changed 6 becomes 7 before it goes to updateChangedFlags.
                int intValue = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                BundleDetailsScreenKt.BundleDetailsContent(bundleDetailsUiState, this.onBack, this.onDismiss, this.onConfirm, function0, function02, function03, function04, this.onEvent, composer, intValue);
                return Unit.INSTANCE;
            case 1:
                ActivatePaymentUiState activatePaymentUiState = (ActivatePaymentUiState) this.state;
                Function0 function05 = (Function0) this.onFirstAction;
                Function1 function12 = (Function1) this.onThirdAction;
                Function0 function06 = (Function0) this.onSecondAction;
                Function2 function22 = (Function2) this.onFourthAction;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int intValue2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Unlike case 0, this screen takes the event callback second and the back callback
                // third.
                ActivatePaymentCheckoutScreenKt.ActivatePaymentScreen(activatePaymentUiState, this.onEvent, this.onBack, this.onDismiss, this.onConfirm, function05, function12, function06, function22, composer2, intValue2);
                return Unit.INSTANCE;
            default:
                BookingDetailsViewModel bookingDetailsViewModel = (BookingDetailsViewModel) this.state;
                Function1 function13 = (Function1) this.onFirstAction;
                Function1 function14 = (Function1) this.onSecondAction;
                Function1 function15 = (Function1) this.onThirdAction;
                Function1 function16 = (Function1) this.onFourthAction;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int intValue3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The view model itself is passed, not a UI state, followed by the back callback
                // and then the event callback.
                BookingDetailsScreenKt.BookingDetailsScreen(bookingDetailsViewModel, this.onBack, this.onEvent, this.onDismiss, this.onConfirm, function13, function14, function15, function16, composer3, intValue3);
                return Unit.INSTANCE;
        }
    }
}
