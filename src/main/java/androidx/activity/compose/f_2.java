/*
 * Holds a flag, a function block and one changed mask, then replays them as a composable call
 * chosen by kind. Kind 0 passes them to PredictiveBackHandler with the block cast to Function2.
 * Any other kind passes them to PaymentMethodInfoDialogV2 with the block cast to Function0. In
 * both cases the Composer comes from invoke's first argument.
 */
package androidx.activity.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.app.screen.booking.checkout.components.CheckoutPaymentMethodInfoDialogV2Kt;

public final class f_2 implements Function2 {
    public final Function d;
    public final boolean b;
    public final int c;
    public final int a;

    public f_2(boolean flag, Function block, int changed, int kind) {
        this.a = kind;
        this.b = flag;
        this.d = block;
        this.c = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.a) {
            case 0:
                // OR-ing 1 into the stored mask sets its lowest bit before updateChangedFlags
                // adjusts it; for example, a stored 4 becomes 5 and a stored 5 stays 5.
                PredictiveBackHandlerKt.PredictiveBackHandler(
                        this.b,
                        (Function2) this.d,
                        (Composer) p1,
                        RecomposeScopeImplKt.updateChangedFlags(c | 1)
                );
                return Unit.INSTANCE;

            default:
                CheckoutPaymentMethodInfoDialogV2Kt.PaymentMethodInfoDialogV2(
                    this.b,
                    (Function0) this.d,
                    (Composer) p1,
                    RecomposeScopeImplKt.updateChangedFlags(c | 1)
                );
                return Unit.INSTANCE;
        }
    }
}
