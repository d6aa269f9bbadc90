/*
 * Calls emptyTimePicker again with the page this instance was created with, passing a flags value
 * derived from the stored one.
 */
package se.soltador.app.screen.booking.timepicker;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import se.soltador.app.screen.booking.timepicker.model.EmptyTimePickerPage;

public final class EmptyTimePickerComposable implements Function2 {
    public final EmptyTimePickerPage $page;
    public final int $$changed;

    public EmptyTimePickerComposable(EmptyTimePickerPage emptyTimePickerPage, int i) {
        this.$page = emptyTimePickerPage;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer it = (Composer) obj;
        ((Integer) obj2).intValue();
        // The stored value is ORed with 1 before being passed to RecomposeScopeImplKt.a; for
        // example, stored 0 gives 1 and stored 6 gives 7.
        int a = RecomposeScopeImplKt.a(this.$$changed | 1);
        PickTimeScreenKt.emptyTimePicker(this.$page, it, a);
        return Unit.a;
    }
}
