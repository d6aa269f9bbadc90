/*
 * Holds a float and one untyped parameter, and when invoked with a Composer draws either the
 * checkout toolbar or a waitlist skeleton item. The constructor taking a Function0 sets id 0 for
 * the toolbar. The constructor taking a Modifier sets id 1 for the skeleton, and parameter is cast
 * back to match.
 */
package se.soltador.app.screen.booking.checkout.checkoutconfirmation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistScreenSkeletonKt;

public final class CheckoutConfirmationSpacingLambda implements Function2 {
    // Selects which composable this lambda invokes.
    public final int id;
    // A Function0 for the toolbar, a Modifier for the skeleton item.
    public final Object parameter;
    /**
     * Passed as the second argument to the toolbar and as the first argument to the skeleton item.
     */
    public final float size;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                // This cast succeeds because only the Function0 constructor sets id 0.
                Function0 function0 = (Function0) this.parameter;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                CheckoutConfirmationScreenKt.CheckoutToolbar(function0, this.size, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                // Reached for id 1, where the Modifier constructor stored parameter.
                Modifier modifier = (Modifier) this.parameter;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                WaitlistScreenSkeletonKt.WaitlistSkeletonItem(this.size, modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
        }
    }

    /**
     * Both constructors take the float first; the types of the remaining two arguments select the
     * overload and therefore the id.
     */
    public CheckoutConfirmationSpacingLambda(float f, int changed, Function0 function0) {
        this.id = 0;
        this.parameter = function0;
        this.size = f;
    }

    public CheckoutConfirmationSpacingLambda(float f, Modifier modifier, int changed) {
        this.id = 1;
        this.size = f;
        this.parameter = modifier;
    }
}
