/*
 * Binds a UserPlaceBundle to a Function1 callback and exposes the pair as a Function0.
 * BundleUsageComposable remembers one of these, with variant 1, as the click handler of its use
 * button.
 */
package quasanex;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import se.soltador.app.retrofit.api.bundles.UserPlaceBundle;

public final class BundleClickAction implements Function0 {
    // Selects which call site this shared lambda class stands for.
    public final int variant;
    public final Function1 onClick;
    public final UserPlaceBundle bundle;

    public BundleClickAction(Function1 onClick, UserPlaceBundle bundle, int variant) {
        this.variant = variant;
        this.onClick = onClick;
        this.bundle = bundle;
    }

    @Override
    public final Object invoke() {
        // Every variant calls onClick with the stored bundle and returns Unit, so any int works
        // here.
        switch (this.variant) {
            case 0:
                this.onClick.invoke(this.bundle);
                return Unit.INSTANCE;
            default:
                this.onClick.invoke(this.bundle);
                return Unit.INSTANCE;
        }
    }
}
