/*
 * Captures one CountdownBannerTimer call so Compose can re-run it with the same inputs. It has the
 * same fields as CountdownBannerTextLambda except backgroundColor, and forwards them in
 * constructor order with a recomputed changed mask.
 */
package se.soltador.app.common.ui.composeui.banner;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CountdownBannerTimerLambda implements Function2 {
    public final int value;
    public final int labelRes;
    public final String label;
    public final boolean highlighted;
    public final Modifier modifier;
    /**
     * The only colour value forwarded; the timer call takes no background colour.
     */
    public final long textColor;
    public final int changed;

    public CountdownBannerTimerLambda(int value, int labelRes, String label, boolean highlighted, Modifier modifier, long textColor, int changed) {
        this.value = value;
        this.labelRes = labelRes;
        this.label = label;
        this.highlighted = highlighted;
        this.modifier = modifier;
        this.textColor = textColor;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // updateChangedFlags receives the saved mask with bit 0 set, so a saved 2 is passed in as
        // 3.
        CountdownBannerKt.CountdownBannerTimer(this.value, this.labelRes, this.label, this.highlighted, this.modifier, this.textColor, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
