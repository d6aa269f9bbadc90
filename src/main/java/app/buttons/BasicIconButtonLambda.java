/*
 * Captures one BasicIconButton call, including icon, description, size, click handler, colors,
 * modifier and visibility flags, so the Compose runtime can redraw it later through invoke. The
 * constructor stores everything once. invoke casts the Composer, recomputes the two change-flag
 * words and replays the stored values in BasicIconButton's parameter order. Unlike
 * BasicButtonLambda, there is no disabled container color here.
 */
package app.buttons;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.design.components.button.BasicIconButtonKt;
import se.soltador.design.components.button.ButtonSize;

public final class BasicIconButtonLambda implements Function2 {
    public final int iconRes;
    public final String contentDescription;
    public final ButtonSize size;
    public final Function0 onClick;
    public final long containerColor;
    public final long contentColor;
    public final long borderColor;
    public final long disabledContentColor;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean visible;
    /**
     * First change-flag word; its lowest bit is set on each redraw.
     */
    public final int changed;
    /**
     * Second change-flag word, passed through updateChangedFlags without that extra bit.
     */
    public final int changed1;
    /**
     * Bitmask of optional parameters, forwarded unchanged.
     */
    public final int defaults;

    public BasicIconButtonLambda(
            int iconRes,
            String contentDescription,
            ButtonSize size,
            Function0 onClick,
            long containerColor,
            long contentColor,
            long borderColor,
            long disabledContentColor,
            Modifier modifier,
            boolean enabled,
            boolean visible,
            int changed,
            int changed1,
            int defaults
    ) {
        this.iconRes = iconRes;
        this.contentDescription = contentDescription;
        this.size = size;
        this.onClick = onClick;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.borderColor = borderColor;
        this.disabledContentColor = disabledContentColor;
        this.modifier = modifier;
        this.enabled = enabled;
        this.visible = visible;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // For example, changed 0 becomes 1 before updateChangedFlags; changed1 is not OR-ed.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        int defaultFlags = this.defaults;
        // The four long colors sit next to each other, so their order must follow
        // BasicIconButton's parameters; a swap compiles silently.
        BasicIconButtonKt.BasicIconButton(
                this.iconRes,
                this.contentDescription,
                this.size,
                this.onClick,
                this.containerColor,
                this.contentColor,
                this.borderColor,
                this.disabledContentColor,
                this.modifier,
                this.enabled,
                this.visible,
                composer,
                changedFlags,
                changedFlags1,
                defaultFlags
        );
        return Unit.INSTANCE;
    }
}
