/*
 * Turns a Function1 and a captured Bundle into a no-argument Function0, so that action(bundle) can
 * be run later by code that passes no arguments.
 */
package quasanex;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import se.soltador.app.common.model.Bundle;

public final class BundleActionLambda implements Function0 {
    // Selects which call site this shared lambda class stands for.
    public final int variant;
    public final Function1 action;
    public final Bundle bundle;

    public BundleActionLambda(Function1 action, Bundle bundle, int variant) {
        this.variant = variant;
        this.action = action;
        this.bundle = bundle;
    }

    @Override
    public final Object invoke() {
        // Both branches call action with the stored bundle and return Unit, so the variant value
        // does not change the result.
        switch (this.variant) {
            case 0:
                this.action.invoke(this.bundle);
                return Unit.INSTANCE;
            default:
                this.action.invoke(this.bundle);
                return Unit.INSTANCE;
        }
    }
}
