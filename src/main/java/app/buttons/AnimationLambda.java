/*
 * Lets the Compose runtime redraw one of two composables later by calling invoke with a Composer
 * and an int. Kind 0 draws ThreeDotsLoadingAnimation from the stored color and Modifier, and kind
 * 1 draws CountdownText from the stored color and TextStyle. Each constructor fixes kind, so the
 * cast of the shared modifier field in invoke matches what that constructor stored.
 */
package app.buttons;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import se.soltador.app.common.ui.composeui.banner.CountdownBannerKt;
import se.soltador.design.components.button.ThreeDotsLoadingAnimationKt;

public final class AnimationLambda implements Function2 {
    // 0 renders the loading animation, 1 the countdown text.
    public final int kind;
    // A Modifier for the loading animation, a TextStyle for the countdown text.
    public final Object modifier;
    /**
     * Flags handed back to the callee on every call, but in a different argument slot for each
     * kind.
     */
    public final int changed;
    public final long color;

    /**
     * Builds the countdown variant. changedFlags is not stored; flags becomes changed, which
     * invoke passes as CountdownText's last argument.
     */
    public AnimationLambda(long color, TextStyle textStyle, int changedFlags, int flags) {
        this.kind = 1;
        this.color = color;
        this.modifier = textStyle;
        this.changed = flags;
    }

    public AnimationLambda(long color, Modifier modifier, int changed) {
        this.kind = 0;
        this.color = color;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                Composer composer2 = (Composer) p1;
                ((Integer) p2).intValue();
                // OR-ing in 1 sets the lowest flag bit before the runtime's updateChangedFlags
                // adjusts the value for this call.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ThreeDotsLoadingAnimationKt.ThreeDotsLoadingAnimation(this.color, (Modifier) this.modifier, composer2, changedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) p1;
                ((Integer) p2).intValue();
                // Here the changed slot gets updateChangedFlags(1), and the stored flags fill the
                // final slot instead.
                CountdownBannerKt.CountdownText(this.color, (TextStyle) this.modifier, composer3, RecomposeScopeImplKt.updateChangedFlags(1), this.changed);
                return Unit.INSTANCE;
        }
    }
}
