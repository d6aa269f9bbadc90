/*
 * Holds every argument of one BookingCheckoutScreen call and replays that call when invoked with a
 * Composer, so the screen can be drawn again with the same inputs. The constructor captures the
 * checkout state and eleven function arguments, along with two ints. invoke forwards them in the
 * same order with flags derived from the stored changed mask.
 */
package se.soltador.app.screen.booking.checkout.landing;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import se.soltador.app.screen.booking.checkout.BookingCheckoutUiState;

public final class BookingCheckoutScreenContent implements Function2 {
    /**
     * $$changed is stored so that every rerun hands BookingCheckoutScreen the same bitmask.
     * $$default is kept but not passed: BookingCheckoutScreen has no default parameters.
     */
    public final int $$changed;
    public final int $$default;
    public final BookingCheckoutUiState $state;
    public final Function1 $onDateSelect;
    public final Function0 $onVoucher;
    public final Function0 $onClose;
    public final Function0 $onRetry;
    public final Function1 $onPaymentSelect;
    public final Function0 $onContinue;
    public final Function1 $onTermsClick;
    public final Function2 $content;
    public final Function0 $onBack;
    public final Function0 $onEdit;
    public final Function1 $onServiceSelect;

    /**
     * The parameter order differs from the order of the field declarations. i becomes $$changed
     * and i2 becomes $$default.
     */
    public BookingCheckoutScreenContent(BookingCheckoutUiState state, Function1 onTermsClick, Function0 onBack, Function0 onContinue, Function0 onEdit, Function0 onRetry, Function1 onPaymentSelect, Function1 onServiceSelect, Function2 content, Function1 onDateSelect, Function0 onVoucher, Function0 onClose, int i, int i2) {
        this.$state = state;
        this.$onTermsClick = onTermsClick;
        this.$onBack = onBack;
        this.$onContinue = onContinue;
        this.$onEdit = onEdit;
        this.$onRetry = onRetry;
        this.$onPaymentSelect = onPaymentSelect;
        this.$onServiceSelect = onServiceSelect;
        this.$content = content;
        this.$onDateSelect = onDateSelect;
        this.$onVoucher = onVoucher;
        this.$onClose = onClose;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the Composer is used from the arguments; the second argument's value is dropped.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Only the changed mask has 1 ORed in; for example, $$changed 6 becomes 7.
        // BookingCheckoutScreen has no default parameters, so it takes no default mask.
        int a = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // Arguments follow the constructor's order exactly. A parameter added to
        // BookingCheckoutScreen must go into the constructor, a field and this call at the same
        // position.
        BookingCheckoutScreenKtKt.BookingCheckoutScreen(this.$state, this.$onTermsClick, this.$onBack, this.$onContinue, this.$onEdit, this.$onRetry, this.$onPaymentSelect, this.$onServiceSelect, this.$content, this.$onDateSelect, this.$onVoucher, this.$onClose, composer, a);
        return Unit.INSTANCE;
    }
}
