/*
 * Captures every argument of weekHeader so that it can be called again later with the same values,
 * as a two-argument function that takes only the Composer from its caller. The int given to invoke
 * is read but not used, and RecomposeScopeImplKt.a(1) supplies the flags instead.
 */
package se.soltador.app.screen.booking.timepicker;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.design.mp.components.calendar.PresentableDateInterval;

public final class PickTimeScreenComposable implements Function2 {
    public final PresentableDateInterval $interval;
    public final Function0 $onPrevious;
    public final Function0 $onNext;
    public final boolean $compact;
    public final boolean $enabled;
    public final int $palette;
    public final Modifier $modifier;

    /**
     * The two booleans become compact and enabled, and the first int becomes the palette; the
     * flags passed on are always derived from the constant 1.
     */
    public PickTimeScreenComposable(PresentableDateInterval presentableDateInterval, Function0 function0, Function0 function02, boolean z, boolean z2, int i, Modifier modifier, int i2) {
        this.$interval = presentableDateInterval;
        this.$onPrevious = function0;
        this.$onNext = function02;
        this.$compact = z;
        this.$enabled = z2;
        this.$palette = i;
        this.$modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer it = (Composer) obj;
        ((Integer) obj2).intValue();
        int $$changed = RecomposeScopeImplKt.a(1);
        PresentableDateInterval presentableDateInterval = this.$interval;
        Function0 onPrevious = this.$onPrevious;
        Function0 onNext = this.$onNext;
        boolean compact = this.$compact;
        boolean enabled = this.$enabled;
        int palette = this.$palette;
        Modifier modifier = this.$modifier;
        // Arguments are passed in the order they were captured: interval, previous and next
        // callbacks, compact, enabled, palette and modifier, followed by the Composer and the
        // flags.
        PickTimeScreenKt.weekHeader(presentableDateInterval, onPrevious, onNext, compact, enabled, palette, modifier, it, $$changed);
        return Unit.a;
    }
}
