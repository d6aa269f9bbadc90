/*
 * Adapts a no-argument callback into a one-argument listener. invoke first unboxes the argument as
 * a Boolean, so a null or non-Boolean argument throws. It then calls the callback whatever the
 * value, and both branches act identically.
 */
package se.soltador.app.screen.account.myaccount.profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleCallback implements Function1 { public final int caseIndex; public final Function0 callback;
    public ToggleCallback(int caseIndex, Function0 callback) { this.caseIndex = caseIndex; this.callback = callback; }

    @Override
    public final Object invoke(Object arg) {
        ((Boolean) arg).booleanValue();

        switch (this.caseIndex) {
            case 0: {
                Function0 callback = this.callback;
                callback.invoke();
                return Unit.INSTANCE; }
            default: {
                Function0 callback = this.callback;
                callback.invoke();
                return Unit.INSTANCE; }
        }
    }
}
