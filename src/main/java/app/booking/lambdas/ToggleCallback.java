/*
 * A no-argument callback that reports the opposite of a captured checked state to onCheckedChange,
 * so a tap on a toggle asks for it to flip. The kind given by the caller selects the branch: 0
 * only calls onCheckedChange, while 1 and any other value first read ScreenPadding from one of two
 * checkout confirmation screen files. Each branch returns Unit.
 */
package app.booking.lambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import se.soltador.app.screen.booking.checkout.checkoutconfirmation.CheckoutConfirmationScreenKt;
import se.soltador.app.screen.booking.checkout.checkoutconfirmation.CheckoutConfirmationScreenV2Kt;

public final class ToggleCallback implements Function0 {
    public final int kind;
    public final Function1 onCheckedChange;
    public final boolean checked;

    public ToggleCallback(Function1 onCheckedChange, boolean checked, int kind) {
        this.kind = kind;
        this.onCheckedChange = onCheckedChange;
        this.checked = checked;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // With checked true the listener receives false, and the reverse; checked is
                // final, so a second call sends the same value again.
                this.onCheckedChange.invoke(Boolean.valueOf(!this.checked));
                break;
            case 1: {
                // Reads the top-level value, which loads the screen's file class.
                float screenPadding = CheckoutConfirmationScreenKt.ScreenPadding;
                this.onCheckedChange.invoke(Boolean.valueOf(!this.checked));
                break;
            }
            default: {
                // Reads the top-level value, which loads the screen's file class.
                float screenPadding = CheckoutConfirmationScreenV2Kt.ScreenPadding;
                this.onCheckedChange.invoke(Boolean.valueOf(!this.checked));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
