/*
 * Wraps one composable call and its arguments in a Function2 that is later invoked with a Composer
 * and an Integer. The kind field picks which call invoke makes. Kinds 0 to 7 each have a case, and
 * any other value runs the default branch. arg1 and arg2 are stored untyped and cast inside each
 * case, so the objects given for a kind must match that case's casts or invoke throws
 * ClassCastException.
 */
package app.ralvalix;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.adyen.checkout.card.CardComponent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import se.soltador.app.common.model.RatingAverage;
import se.soltador.app.common.model.ReviewReply;
import se.soltador.app.common.ui.composeui.ReviewCardKt;
import se.soltador.app.screen.bookings.mybookings.bookings.v2.BookingsScreenKt;
import se.soltador.app.screen.cards.v2.addcard.AddCardScreenKt;
import se.soltador.app.screen.developer.shared.RadioButtonRowKt;
import se.soltador.app.screen.place.description.service.ServiceDescriptionModel;
import se.soltador.app.screen.place.description.service.ServiceDetailsScreenKt;
import se.soltador.app.screen.place.details.ui.EmployeeCardKt;
import se.soltador.app.screen.place.mediagallery.MediaGalleryScreenKt;

public final class ScreenContentLambda implements Function2 {
    public final int kind;
    /**
     * Its type depends on kind: a String for 0 and 7, a ComposableLambdaImpl for 1, a ReviewReply
     * for 2, a Function1 for 3, a Modifier for 4, a CardComponent for 5, a SlotServiceDetails for
     * 6, and a RatingAverage for the default branch.
     */
    public final Object arg1;
    public final boolean flag;
    /**
     * A Function0 for kinds 0, 1, 2, 4, 6 and the default branch, and a Modifier for kinds 3, 5
     * and 7.
     */
    public final Object arg2;

    /**
     * The changed argument is accepted but never stored; each case passes a fixed constant to
     * RecomposeScopeImplKt.a instead.
     */
    public ScreenContentLambda(int changed, int kind, Object arg1, Object arg2, boolean flag) {
        this.kind = kind;
        this.arg1 = arg1;
        this.flag = flag;
        this.arg2 = arg2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                String str = (String) this.arg1;

                Function0<Unit> function0 = (Function0<Unit>) this.arg2;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // obj2 is cast to Integer above only for its side effect, which throws for any
                // other type; its value is never read in this branch.
                RadioButtonRowKt.b(str, this.flag, function0, composer, RecomposeScopeImplKt.a(1));
                return Unit.a;


            case 1:
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) this.arg1;
                Function0<Unit> function02 = (Function0<Unit>) this.arg2;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                RadioButtonRowKt.a(composableLambdaImpl, this.flag, function02, composer2, RecomposeScopeImplKt.a(7));
                return Unit.a;


            case 2:
                Function0<Unit> function03 = (Function0<Unit>) this.arg2;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Case 2 passes 385 and case 1 passes 7 to RecomposeScopeImplKt.a; the other
                // non-default cases pass 1.
                ReviewCardKt.b((ReviewReply) this.arg1, this.flag, function03, composer3, RecomposeScopeImplKt.a(385));
                return Unit.a;

            case 3:
                // Kinds 3, 5 and 7 skip the Integer cast, so a non-Integer second argument does
                // not throw in these branches.
                BookingsScreenKt.e(this.flag, (Function1) this.arg1, (Modifier) this.arg2, (Composer) obj, RecomposeScopeImplKt.a(1));
                return Unit.a;

            case 4:
                Function0<Unit> function04 = (Function0<Unit>) this.arg2;
                Modifier modifier = (Modifier) this.arg1;
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).getClass();
                BookingsScreenKt.d(RecomposeScopeImplKt.a(1), composer5, modifier, function04, this.flag);
                return Unit.a;

            case 5:
                AddCardScreenKt.b(this.flag, (CardComponent) this.arg1, (Modifier) this.arg2, (Composer) obj, RecomposeScopeImplKt.a(1));
                return Unit.a;

            case 6:
                ServiceDescriptionModel.SlotServiceDetails slotServiceDetails = (ServiceDescriptionModel.SlotServiceDetails) this.arg1;
                Function0 function05 = (Function0) this.arg2;
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).getClass();
                ServiceDetailsScreenKt.d(slotServiceDetails, this.flag, function05, composer7, RecomposeScopeImplKt.a(1));
                return Unit.a;

            case 7:
                MediaGalleryScreenKt.b((String) this.arg1, this.flag, (Modifier) this.arg2, (Composer) obj, RecomposeScopeImplKt.a(1));
                return Unit.a;

            default:
                Composer composer10 = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // Bit 0 of the int and whether its two low bits differ from 2 are passed to
                // composer.r. For example, 3 gives 1 and true, while 2 gives 0 and false. The
                // employee card is drawn only when r returns true; otherwise composer.G() runs.
                if (composer10.r(intValue & 1, (intValue & 3) != 2)) {
                    EmployeeCardKt.c((RatingAverage) this.arg1, (Function0) this.arg2, this.flag, null, composer10, 0);
                } else {
                    composer10.G();
                }
                return Unit.a;
        }
    }

    /**
     * Always builds kind 4; the changed argument is ignored.
     */
    public ScreenContentLambda(int changed, Modifier modifier, Function0 function0, boolean flag) {
        this.kind = 4;
        this.flag = flag;
        this.arg2 = function0;
        this.arg1 = modifier;
    }

    /**
     * Kind 8 has no case of its own, so invoke sends it to the default branch.
     */
    public ScreenContentLambda(RatingAverage ratingAverage, Function0 function0, boolean flag) {
        this.kind = 8;
        this.arg1 = ratingAverage;
        this.arg2 = function0;
        this.flag = flag;
    }

    /**
     * Stores modifier as arg2, matching the Modifier cast in kinds 3, 5 and 7; changed is ignored.
     */
    public ScreenContentLambda(boolean flag, Object arg1, Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.arg1 = arg1;
        this.arg2 = modifier;
    }
}
