/*
 * Captures the arguments of BokaTheme_scaffoldKt.ThemeSurface, and invoke calls it again with the
 * Composer it receives. The constructor stores four values and one flag word, and invoke forwards
 * them in the same order.
 */
package se.soltador.design.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// --------------------------
// Surface
// --------------------------
public final class ThemeSurfaceLambda implements Function2<Composer, Integer, Unit> {
    /**
     * $$changed, written with two dollar signs, is the only flag word. invoke sets its bit 0
     * before updateChangedFlags.
     */
    public final int $$changed;
    public final Function2 $content;
    public final long $interactionColor;
    public final Modifier $modifier;
    public final Function1 $onSelected;

    public ThemeSurfaceLambda(long interactionColor, Function1 onSelected, Modifier modifier, Function2 content, int changed) {
        this.$interactionColor = interactionColor;
        this.$onSelected = onSelected;
        this.$modifier = modifier;
        this.$content = content;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer nullable, Integer num) {
        // Null-checks the Integer argument and throws NullPointerException on null. Its value is
        // not passed on.
        num.getClass();
        BokaTheme_scaffoldKt.ThemeSurface(this.$interactionColor, this.$onSelected, this.$modifier, this.$content, nullable, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
