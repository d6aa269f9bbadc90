/*
 * Disposable-effect body that, given a DisposableEffectScope, returns a dispose object holding the
 * captured Transition; an a of 0 yields the rememberTransition variant and any other value the
 * updateTransition variant.
 */
package androidx.compose.animation.core;

import androidx.compose.runtime.DisposableEffectScope;

import kotlin.jvm.functions.Function1;

public final class o implements Function1 {
    public final int a;
    public final Transition b;

    public o(final Transition transition, final int variant) {
        this.a = variant;
        this.b = transition;
    }

    @Override
    public final Object invoke(final Object arg) {
        int variant = this.a;
        Transition transition = this.b;
        DisposableEffectScope effectScope = (DisposableEffectScope) arg;
        // Reading the field makes sure TransitionKt is initialized.
        Object transitionKtField = TransitionKt.a;
        // Both branches only build an object at effect start and register nothing on the
        // transition.
        switch (variant) {
            case 0: {
                return new TransitionKt$rememberTransition$lambda$13$lambda$12$$inlined$onDispose$1(transition);
            }
            default: {
                return new TransitionKt$updateTransition$lambda$3$lambda$2$$inlined$onDispose$1(transition);
            }
        }
    }
}
