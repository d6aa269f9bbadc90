/*
 * Adapts two composable calls to a two-argument function. The constructor stores a flag, a
 * function block and two int masks, and invoke uses the kind value to choose which call receives
 * them. Kind 0 goes to BackHandler with the block cast to Function0, and any other kind goes to
 * ProvideBokaTheme with the block cast to Function2.
 */
package androidx.activity.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.design.theme.BokaThemeKt;

public final class d implements Function2 {
    public final Function e;
    public final boolean b;
    public final int c;
    public final int d;
    public final int a;

    public d(boolean flag, Function block, int changed, int defaults, int kind) {
        this.a = kind;
        this.b = flag;
        this.e = block;
        this.c = changed;
        this.d = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Only 0 is tested here, so every other kind, including negative ones, takes the default
        // branch.
        switch (this.a) {
            case 0:
                // The Composer comes from invoke's first argument, and the second argument is not
                // read in either branch.
                BackHandlerKt.BackHandler(
                        this.b,
                        (Function0) this.e,
                        (Composer)p1,
                        RecomposeScopeImplKt.updateChangedFlags(this.c|1),
                        this.d
                );
                return Unit.INSTANCE;
            default:
                BokaThemeKt.ProvideBokaTheme(
                        this.b,
                        (Function2) this.e,
                        (Composer)p1,
                        RecomposeScopeImplKt.updateChangedFlags(this.c |1),
                        this.d
                );
                return Unit.INSTANCE;
        }
    }
}
