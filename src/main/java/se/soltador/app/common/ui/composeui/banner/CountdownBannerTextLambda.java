/*
 * Captures one CountdownBannerText call so Compose can recompose it with the same inputs. invoke
 * takes the Composer from its first argument and forwards the stored value, label data, highlight
 * flag, modifier and both colours, then the recomputed mask.
 */
package se.soltador.app.common.ui.composeui.banner;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CountdownBannerTextLambda implements Function2 {
    public final int value;
    public final int labelRes;
    public final String label;
    public final boolean highlighted;
    public final Modifier modifier;
    /**
     * textColor and backgroundColor are both long and passed next to each other, so their order
     * must match CountdownBannerText's parameters.
     */
    public final long textColor;
    public final long backgroundColor;
    public final int changed;

    public CountdownBannerTextLambda(int value, int labelRes, String label, boolean highlighted, Modifier modifier, long textColor, long backgroundColor, int changed) {
        this.value = value;
        this.labelRes = labelRes;
        this.label = label;
        this.highlighted = highlighted;
        this.modifier = modifier;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Sets the lowest bit before updateChangedFlags; a saved 6 becomes 7.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        CountdownBannerKt.CountdownBannerText(this.value, this.labelRes, this.label, this.highlighted, this.modifier, this.textColor, this.backgroundColor, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
