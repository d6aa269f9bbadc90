/*
 * Packs the arguments of one of two unrelated composables into untyped slots of a single
 * Composer-invoked function. The first constructor sets id 0 and fills the slots for the checkout
 * summary. The second sets id 1 and fills them for a calendar page of the time picker. invoke
 * casts each slot back to the type its branch expects, so a slot's meaning depends on id, and the
 * constructor that built the object fixes which branch reads it.
 */
package se.soltador.app.screen.booking.checkout.checkoutconfirmation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import se.soltador.app.screen.booking.checkout.common.model.ProductInfoData;
import se.soltador.app.screen.booking.checkout.payment.DisplayablePaymentOption;
import se.soltador.app.screen.booking.timepicker.PickTimeScreenKt;
import se.soltador.app.screen.booking.timepicker.model.CalendarTimePickerPage;

public final class CheckoutConfirmationPaymentLambda implements Function2 {
    // Selects between the checkout summary and the calendar page content.
    public final int id;
    /**
     * Holds a ProductInfoData when id is 0 and a CalendarTimePickerPage when id is 1.
     */
    public final Object first;
    /**
     * Holds a DisplayablePaymentOption when id is 0 and a Function1 when id is 1.
     */
    public final Object second;
    /**
     * Holds a String when id is 0 and a Function3 when id is 1.
     */
    public final Object third;
    /**
     * Used by both branches: it is the fourth argument of CheckoutSummary and the second of
     * calendarPageContent.
     */
    public final boolean flag;
    /**
     * Holds a List when id is 0 and a ComposableLambdaImpl when id is 1.
     */
    public final Object fourth;
    /**
     * Holds a List when id is 0 and a Modifier when id is 1.
     */
    public final Object fifth;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int a = RecomposeScopeImplKt.updateChangedFlags(1);
                // These casts succeed because only the first constructor sets id 0, and it stores
                // exactly these types.
                CheckoutConfirmationScreenKt.CheckoutSummary((ProductInfoData) this.first, (DisplayablePaymentOption) this.second, (String) this.third, this.flag, (List) this.fourth, (List) this.fifth, composer, a);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int a2 = RecomposeScopeImplKt.updateChangedFlags(27649);
                // The casts mirror the second constructor, the only one that sets id 1.
                PickTimeScreenKt.calendarPageContent((CalendarTimePickerPage) this.first, this.flag, (Function1) this.second, (Function3) this.third, (ComposableLambdaImpl) this.fourth, (Modifier) this.fifth, composer, a2);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fills the slots first through fifth in the order CheckoutSummary reads them, with the
     * boolean in flag.
     */
    public CheckoutConfirmationPaymentLambda(ProductInfoData order, DisplayablePaymentOption availablePaymentOptions, String title, boolean currencyCode, List subtitle, List productRefs, int i) {
        this.id = 0;
        this.first = order;
        this.second = availablePaymentOptions;
        this.third = title;
        this.flag = currencyCode;
        this.fourth = subtitle;
        this.fifth = productRefs;
    }

    /**
     * Here the boolean comes second, matching its position in calendarPageContent rather than in
     * CheckoutSummary.
     */
    public CheckoutConfirmationPaymentLambda(CalendarTimePickerPage coachMarkAnimationProgress, boolean vibrationText, Function1 pageData, Function3 onSelectTime, ComposableLambdaImpl onRetryLoadClick, Modifier onSlotClick, int i) {
        this.id = 1;
        this.first = coachMarkAnimationProgress;
        this.flag = vibrationText;
        this.second = pageData;
        this.third = onSelectTime;
        this.fourth = onRetryLoadClick;
        this.fifth = onSlotClick;
    }
}
