/*
 * Zero-argument adapter that binds one waitlist item to a one-argument click callback, so invoking
 * it calls onClick with the stored item.
 */
package se.soltador.app.screen.bookings.mybookings.waitlist;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class WaitlistItemAction implements Function0 {
    public final Function1 onClick;
    public final WaitlistViewItem item;

    public WaitlistItemAction(Function1 onClick, WaitlistViewItem item, final int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // Kind 0, kind 1 and any other value all make the same call, so kind changes only which
        // branch runs, not the result.
        switch (kind) {
            case 0:
                onClick.invoke(item);
                return Unit.INSTANCE;
            case 1:
                onClick.invoke(item);
                return Unit.INSTANCE;
            default:
                onClick.invoke(item);
                return Unit.INSTANCE;
        }
     }
    public final int kind;

}
