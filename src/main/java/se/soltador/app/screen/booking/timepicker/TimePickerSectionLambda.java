/*
 * Re-invokes one of two composables with the arguments captured at construction, chosen by kind:
 * the waitlist options content or the links card. invoke receives the composer and a boxed
 * Integer, which it unboxes. It then forwards the stored list, click handler and modifier. It also
 * passes updateChangedFlags applied to the stored changed flags with bit 1 set, plus the stored
 * default mask.
 */
package se.soltador.app.screen.booking.timepicker;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import se.soltador.app.screen.place.details.ui.LinksCardKt;

public final class TimePickerSectionLambda implements Function2 {
    public final int kind;
    public final List items;
    public final Function1 onClick;
    public final Modifier modifier;
    public final int changed;
    public final int defaultMask;

    /**
     * Parameter order differs from field order: i becomes changed, i2 becomes the default mask and
     * i3 becomes the kind.
     */
    public TimePickerSectionLambda(List list, Function1 function1, Modifier modifier, int i, int i2, int i3) {
        this.kind = i3;
        this.items = list;
        this.onClick = function1;
        this.modifier = modifier;
        this.changed = i;
        this.defaultMask = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // kind 0 recomposes the waitlist options, any other kind the links card
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                PickTimeWaitlistBottomSheetKt.WaitlistOptionsContent(this.items, this.onClick, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultMask);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                LinksCardKt.LinksCard(this.items, this.onClick, this.modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultMask);
                return Unit.INSTANCE;
        }
    }
}
