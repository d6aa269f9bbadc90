/*
 * Lets the Compose runtime redraw one of three icon buttons later through invoke. The buttons
 * share an identical argument list: icon, description, size, click handler, modifier, enabled,
 * loading and two flag ints. kind alone chooses the callee: 0 draws OutlinedIconButton, 1 draws
 * SecondaryIconButton, and any other value draws PrimaryIconButton. Every branch marks the change
 * flags the same way, so the rendered button depends only on kind and the captured values.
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

public final class IconButtonsLambda implements Function2 {
    // Selects which composable invoke() renders.
    public final int kind;
    public final int iconRes;
    public final String contentDescription;
    public final ButtonSize size;
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean loading;
    public final int changed;
    public final int defaults;

    /**
     * kind is the last parameter, after changed and defaults; positional callers must keep that
     * order.
     */
    public IconButtonsLambda(
            int iconRes,
            String contentDescription,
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
        this.iconRes = iconRes;
        this.contentDescription = contentDescription;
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
                // Sets the lowest flag bit; for example, 0b1000 becomes 0b1001 before
                // updateChangedFlags.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int defaultFlags = this.defaults;
                // enabled and loading are both boolean, so their order must match
                // OutlinedIconButton's parameters.
                IconButtonsKt.OutlinedIconButton(
                        this.iconRes,
                        this.contentDescription,
                        this.size,
                        this.onClick,
                        this.modifier,
                        this.enabled,
                        this.loading,
                        composer,
                        changedFlags,
                        defaultFlags
                );
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) p1;
                ((Integer) p2).intValue();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int defaultFlags2 = this.defaults;
                // Same argument list as the outlined branch; only the callee differs.
                IconButtonsKt.SecondaryIconButton(
                        this.iconRes,
                        this.contentDescription,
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
            // Every kind other than 0 and 1 ends up here, so PrimaryIconButton is the fallback.
            default:
                Composer composer3 = (Composer) p1;
                ((Integer) p2).intValue();
                int changedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int defaultFlags3 = this.defaults;
                // Gets the same captured values and flag treatment as the other two branches.
                IconButtonsKt.PrimaryIconButton(
                        this.iconRes,
                        this.contentDescription,
                        this.size,
                        this.onClick,
                        this.modifier,
                        this.enabled,
                        this.loading,
                        composer3,
                        changedFlags3,
                        defaultFlags3
                );
                return Unit.INSTANCE;
        }
    }
}
