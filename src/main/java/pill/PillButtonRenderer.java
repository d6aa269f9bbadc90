/*
 * Captures every argument of one PillButton call so the call can be replayed later. Invoke casts
 * its first argument to a Composer and repeats the call with the stored values.
 */
package pill;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.design.PillButtonKt;

public final class PillButtonRenderer implements Function2 {
    public final int $$changed;
    public final int $$dirty;
    public final long $backgroundColor;
    public final boolean $enabled;
    public final long $labelColor;
    public final Modifier $modifier;
    public final Function0 $onClick;
    public final String $text;

    public PillButtonRenderer(String text, Function0 onClick, boolean enabled, Modifier modifier, long backgroundColor, long labelColor, int changed, int dirty) {
        this.$text = text;
        this.$onClick = onClick;
        this.$enabled = enabled;
        this.$modifier = modifier;
        this.$backgroundColor = backgroundColor;
        this.$labelColor = labelColor;
        this.$$changed = changed;
        this.$$dirty = dirty;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Unit unit = Unit.a;
        // Bit 0 of the stored changed flags is set before they are passed on, so 4 becomes 5 while
        // 5 stays 5. The dirty flags are passed unchanged.
        PillButtonKt.PillButton(this.$text, this.$onClick, this.$enabled, this.$modifier, this.$backgroundColor, this.$labelColor, (Composer) composerObject, RecomposeScopeImplKt.a(this.$$changed | 1), this.$$dirty);
        return unit;
    }
}
