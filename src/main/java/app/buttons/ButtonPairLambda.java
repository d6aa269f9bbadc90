/*
 * Lets the Compose runtime redraw one of two text-style buttons later through invoke, with a
 * single set of captured arguments. Kind 0 draws TextButton and every other kind draws
 * TextLinkButton. Both variants get the same text, size, click handler, modifier, enabled, loading
 * and flag values.
 */
package app.buttons;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.design.components.button.ButtonSize;
import se.soltador.design.components.button.ButtonsKt;

public final class ButtonPairLambda implements Function2 {
    // Selects which composable invoke() renders.
    public final int kind;
    public final String text;
    public final ButtonSize size;
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean loading;
    public final int changed;
    public final int defaults;

    /**
     * kind comes last in the parameter list, after the two flag ints, so positional callers must
     * keep that order.
     */
    public ButtonPairLambda(
            String text,
            ButtonSize size,
            Function0 onClick,
            Modifier modifier,
            boolean enabled,
            boolean loading,
            int changed,
            int defaults,
            int kind
    ) {
        this.kind = kind;
        this.text = text;
        this.size = size;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.loading = loading;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int defaultFlags = this.defaults;
                // TextButton takes one more argument after loading than TextLinkButton; this
                // variant always passes null there.
                ButtonsKt.TextButton(
                        this.text,
                        this.size,
                        this.onClick,
                        this.modifier,
                        this.enabled,
                        this.loading,
                        null,
                        composer,
                        changedFlags,
                        defaultFlags
                );
                return Unit.INSTANCE;
            // Any kind other than 0 lands here, not only 1.
            default:
                Composer composer2 = (Composer) p1;
                ((Integer) p2).intValue();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int defaultFlags2 = this.defaults;
                // Same stored values as the TextButton branch, minus the extra null argument.
                ButtonsKt.TextLinkButton(
                        this.text,
                        this.size,
                        this.onClick,
                        this.modifier,
                        this.enabled,
                        this.loading,
                        composer2,
                        changedFlags2,
                        defaultFlags2
                );
                return Unit.INSTANCE;
        }
    }
}
