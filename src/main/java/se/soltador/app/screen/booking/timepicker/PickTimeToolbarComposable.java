/*
 * Provides two composable bodies that share one stored callback. Variant 0 calls errorTimePicker
 * with the callback, and variant 1 draws the choose-time toolbar whose back arrow runs the
 * callback.
 */
package se.soltador.app.screen.booking.timepicker;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.app.prod.R;
import se.soltador.design.components.toolbar.ToolbarKt;
import se.soltador.design.components.toolbar.ToolbarNavigationType;

public final class PickTimeToolbarComposable implements Function2 {
    public final int variant;
    public final Function0 action;

    /**
     * This constructor always sets variant 0, whatever int is passed; the one-argument constructor
     * below is the only way to get variant 1.
     */
    public PickTimeToolbarComposable(int i, Function0 function0) {
        this.variant = 0;
        this.action = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Function0 action = this.action;
        switch (i) {
            case 0: {
                Composer it = (Composer) obj;
                ((Integer) obj2).intValue();
                // The flags are always built from the constant 1, independent of the int given to
                // invoke.
                int a = RecomposeScopeImplKt.a(1);
                PickTimeScreenKt.errorTimePicker(action, it, a);
                return Unit.a;
            }
            default: {
                Composer it2 = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                Modifier modifier = PickTimeScreenKt.dimmedModifier;
                if (it2.r(intValue & 1, (intValue & 3) != 2)) {
                    // The stored action goes straight to the toolbar's back navigation, with
                    // Color.k as a color argument and fixed flag values after the Composer.
                    ToolbarKt.Toolbar(StringResources_androidKt.b(R.string.choose_time, it2), ToolbarNavigationType.BACK, action, null, 0L, Color.k, null, it2, 196656, 88);
                } else {
                    it2.G();
                }
                return Unit.a;
            }
        }
    }

    public PickTimeToolbarComposable(Function0 function0) {
        this.variant = 1;
        this.action = function0;
    }
}
