/*
 * Writes a fixed boolean into a captured MutableState when invoked: true for case index 0, false
 * for index 1 and for any other index. Index 0 is therefore the only way to set the flag. Every
 * branch returns Unit.INSTANCE after the write.
 */
package se.soltador.app.screen.account.myaccount.profile;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetFlagAction implements Function0 { public final int caseIndex; public final MutableState state;
    public SetFlagAction(MutableState state, int caseIndex) { this.caseIndex = caseIndex; this.state = state; }

    @Override
    public final Object invoke() {

        switch (this.caseIndex) {
            case 0: { MutableState state = this.state;
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE; }
            case 1: { MutableState state = this.state;
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE; }
            default: { MutableState state = this.state;
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE; }
        }
    }
}
