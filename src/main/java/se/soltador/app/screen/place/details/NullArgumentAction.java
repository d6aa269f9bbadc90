/*
 * Turns a one-argument callback into a zero-argument action; invoking it calls the callback with
 * null and returns Unit.
 */
package se.soltador.app.screen.place.details;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NullArgumentAction implements Function0 {

    public final int mode;

    public final Function1 callback;

    public NullArgumentAction(int mode, Function1 callback) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every mode, 0 or otherwise, passes null, so the callback must accept a null argument.
        switch (this.mode) {
            case 0:
                this.callback.invoke(null);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(null);
                return Unit.INSTANCE;
        }
    }
}
