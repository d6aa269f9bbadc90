/*
 * Callback that writes a fixed Boolean into the given MutableState: false for kind 0 and true for
 * every other kind. Two instances with kinds 0 and 1 over the same state can switch it off and on.
 */
package se.soltador.app.screen.home;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HomeStateSetter implements Function0 {
    public final int kind;
    public final MutableState state;

    public HomeStateSetter(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                // Any nonzero kind, negative values included, lands here and sets true.
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
