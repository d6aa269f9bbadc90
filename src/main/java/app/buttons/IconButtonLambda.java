/*
 * Captures one IconButton call so the Compose runtime can redraw it later by calling invoke with a
 * Composer. invoke replays the stored variant, text, size, click handler, modifier, color, enabled
 * and loading values in IconButton's order, after marking the change flags.
 */
package app.buttons;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.design.components.button.ButtonSize;
import se.soltador.design.components.button.IconButtonsKt;

public final class IconButtonLambda implements Function2 {
    /**
     * Passed straight through as IconButton's first argument; unlike kind in the other classes
     * here, it never picks a branch in invoke.
     */
    public final int variant;
    public final String text;
    public final ButtonSize size;
    public final Function0 onClick;
    public final Modifier modifier;
    public final long color;
    public final boolean enabled;
    public final boolean loading;
    /**
     * Change flags from the original call; their lowest bit is set on each redraw.
     */
    public final int changed;
    /**
     * Bitmask of optional parameters, forwarded unchanged.
     */
    public final int defaults;

    public IconButtonLambda(
            int variant,
            String text,
            ButtonSize size,
            Function0 onClick,
            Modifier modifier,
            long color,
            boolean enabled,
            boolean loading,
            int changed,
            int defaults
    ) {
        this.variant = variant;
        this.text = text;
        this.size = size;
        this.onClick = onClick;
        this.modifier = modifier;
        this.color = color;
        this.enabled = enabled;
        this.loading = loading;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Example: changed 4 becomes 5 before updateChangedFlags.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int defaultFlags = this.defaults;
        // Argument order must follow IconButton's parameters.
        IconButtonsKt.IconButton(
                this.variant,
                this.text,
                this.size,
                this.onClick,
                this.modifier,
                this.color,
                this.enabled,
                this.loading,
                composer,
                changedFlags,
                defaultFlags
        );
        return Unit.INSTANCE;
    }
}
