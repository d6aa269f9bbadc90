/*
 * Captures every argument of one BasicButton call so the Compose runtime can redraw that button
 * later by calling invoke with a Composer. All fields are final and set once in the constructor.
 * Each redraw therefore replays exactly the values captured when the instance was built, in
 * BasicButton's parameter order. The only per-call work is recomputing the two change-flag words.
 */
package app.buttons;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.design.components.button.BasicButtonKt;
import se.soltador.design.components.button.ButtonSize;

public final class BasicButtonLambda implements Function2 {
    public final String text;
    public final ButtonSize size;
    public final Function0 onClick;
    public final long containerColor;
    public final long contentColor;
    public final long borderColor;
    public final long disabledContainerColor;
    public final long disabledContentColor;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean visible;
    public final boolean fullWidth;
    public final Function2 leadingIcon;
    public final Function2 trailingIcon;
    /**
     * First word of change flags for the call; invoke sets its lowest bit before handing it on.
     */
    public final int changed;
    /**
     * Second change-flag word. It goes through updateChangedFlags as stored, without the extra bit
     * that the first word gets.
     */
    public final int changed1;
    /**
     * Bitmask of optional parameters, passed to BasicButton unchanged on every redraw.
     */
    public final int defaults;

    public BasicButtonLambda(
            String text,
            ButtonSize size,
            Function0 onClick,
            long containerColor,
            long contentColor,
            long borderColor,
            long disabledContainerColor,
            long disabledContentColor,
            Modifier modifier,
            boolean enabled,
            boolean visible,
            boolean fullWidth,
            Function2 leadingIcon,
            Function2 trailingIcon,
            int changed,
            int changed1,
            int defaults
    ) {
        this.text = text;
        this.size = size;
        this.onClick = onClick;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.borderColor = borderColor;
        this.disabledContainerColor = disabledContainerColor;
        this.disabledContentColor = disabledContentColor;
        this.modifier = modifier;
        this.enabled = enabled;
        this.visible = visible;
        this.fullWidth = fullWidth;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Only the first word gets OR-ed with 1. For example, changed 0b100 becomes 0b101 before
        // updateChangedFlags, while changed1 is handed over as it is.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        int defaultFlags = this.defaults;
        // Argument order must match BasicButton's parameters exactly. The five colors are all
        // long, so swapping two would still compile but draw the wrong colors.
        BasicButtonKt.BasicButton(
                this.text,
                this.size,
                this.onClick,
                this.containerColor,
                this.contentColor,
                this.borderColor,
                this.disabledContainerColor,
                this.disabledContentColor,
                this.modifier,
                this.enabled,
                this.visible,
                this.fullWidth,
                this.leadingIcon,
                this.trailingIcon,
                composer,
                changedFlags,
                changedFlags1,
                defaultFlags
        );
        // Unit.INSTANCE is the Kotlin result for a function that returns nothing.
        return Unit.INSTANCE;
    }
}
