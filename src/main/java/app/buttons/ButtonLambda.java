/*
 * Captures one ColoredButton call so the Compose runtime can redraw it later by calling invoke
 * with a Composer. invoke casts the Composer, marks the stored change flags and replays the stored
 * text, size, click handler, modifier, enabled, loading, color, visible and content values in
 * ColoredButton's order.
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

public final class ButtonLambda implements Function2 {
    public final String text;
    public final ButtonSize size;
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean loading;
    public final long color;
    public final boolean visible;
    public final Function2 content;
    /**
     * Change flags from the original call; invoke sets their lowest bit before each redraw.
     */
    public final int changed;
    /**
     * Bitmask of optional parameters, forwarded unchanged.
     */
    public final int defaults;

    public ButtonLambda(
            String text,
            ButtonSize size,
            Function0 onClick,
            Modifier modifier,
            boolean enabled,
            boolean loading,
            long color,
            boolean visible,
            Function2 content,
            int changed,
            int defaults
    ) {
        this.text = text;
        this.size = size;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.loading = loading;
        this.color = color;
        this.visible = visible;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Example: changed 0b10 becomes 0b11, then goes through updateChangedFlags.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int defaultFlags = this.defaults;
        // Parameter order must follow ColoredButton. enabled, loading and visible are all boolean,
        // so misplacing one still compiles.
        ButtonsKt.ColoredButton(
                this.text,
                this.size,
                this.onClick,
                this.modifier,
                this.enabled,
                this.loading,
                this.color,
                this.visible,
                this.content,
                composer,
                changedFlags,
                defaultFlags
        );
        return Unit.INSTANCE;
    }
}
