/*
 * Composable lambda for parts of the waitlist apply screen chosen by kind: 0 draws one apply item,
 * 1 the add-to-waitlist button and any other value the tag text, each with the stored modifier.
 * The incoming int is read but not used, and each branch passes RecomposeScopeImplKt.a(1) as its
 * int argument.
 */
package se.soltador.app.screen.bookings.mybookings.waitlist.apply;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class WaitlistApplyContent implements Function2 {
    /**
     * Its type depends on kind: a WaitlistApplyViewItem for 0, a Function0 click handler for 1 and
     * a String for other values, so a mismatch fails at the cast.
     */
    public final Object payload;
    public final Modifier modifier;

    public WaitlistApplyContent(Object payload,Modifier modifier, int flags, final int kind) {
        this.kind = kind;
        this.payload= payload;
        this.modifier= modifier;
    }

    @Override
    public final Object invoke(Object composer, Object number) {
        switch (this.kind) {
            case 0:
                ((Integer)number).intValue();
                WaitlistApplyViewItem item= (WaitlistApplyViewItem) this.payload;
                int changed = RecomposeScopeImplKt.a(1);
                WaitlistApplyScreenKt.WaitlistApplyItem(item,  this.modifier, (Composer)composer, changed);
                break;
            case 1:
                Function0 onClick= (Function0) this.payload;

                ((Integer)number).intValue();
                // AddToWaitlistButton takes its arguments in a different order from the other
                // calls: the int first, then the composer, the modifier and the handler.
                WaitlistApplyScreenKt.AddToWaitlistButton(   RecomposeScopeImplKt.a(1), (Composer)composer, this.modifier, onClick);
                break;

            default:
                String tags= (String) this.payload;
                int changed1 = RecomposeScopeImplKt.a(1);
                ((Integer)number).intValue();
                WaitlistApplyScreenKt.WaitlistTags(tags, modifier, (Composer)composer, changed1);
                break;
        }
        return Unit.a;

    }

    public final int kind;
}
