/*
 * Stores the arguments of one PillButtonVariant call, including the variant and the accessibility
 * label. Each time invoke runs with a Composer as its first argument, it replays that call.
 */
package pill;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.design.PillButtonKt;

public final class PillButtonVariantRenderer implements Function2 {
    public final int $$changed;
    public final int $$dirty;
    public final String $accessibilityLabel;
    public final long $backgroundColor;
    public final long $labelColor;
    public final Modifier $modifier;
    public final Function0 $onClick;
    public final String $text;
    /**
     * Passed first to PillButtonVariant, ahead of the text, in the same position as the
     * constructor's leading parameter.
     */
    public final int $variant;

    public PillButtonVariantRenderer(int variant, String text, Function0 onClick, Modifier modifier, String accessibilityLabel, long backgroundColor, long labelColor, int changed, int dirty) {
        this.$variant = variant;
        this.$text = text;
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$accessibilityLabel = accessibilityLabel;
        this.$backgroundColor = backgroundColor;
        this.$labelColor = labelColor;
        this.$$changed = changed;
        this.$$dirty = dirty;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Unit unit = Unit.a;
        // Bit 0 of the stored changed flags is set before forwarding, so 2 becomes 3. The dirty
        // flags go through unchanged.
        PillButtonKt.PillButtonVariant(this.$variant, this.$text, this.$onClick, this.$modifier, this.$accessibilityLabel, this.$backgroundColor, this.$labelColor, (Composer) composerObject, RecomposeScopeImplKt.a(this.$$changed | 1), this.$$dirty);
        return unit;
    }
}
