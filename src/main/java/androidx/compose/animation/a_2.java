/*
 * Builds the graphics-layer block used while an enter/exit transition runs. Each call to a()
 * creates fresh animation data for alpha, scale and transform origin from the three optional
 * deferred animations, then wraps all three in one block. The stored enter and exit transitions
 * feed every target lambda. The transition's current state decides whether the fallback transform
 * origin is taken from the enter Scale or the exit Scale first. Any of the three deferred
 * animations may be null, and its data slot in the block is then null as well.
 */
package androidx.compose.animation;

import androidx.compose.animation.core.AnimationVector2D;
import androidx.compose.animation.core.Transition;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.ui.graphics.TransformOrigin;

import kotlin.jvm.functions.Function1;

public final class a_2 implements GraphicsLayerBlockForEnterExit {
    public final Transition.DeferredAnimation a;
    public final Transition.DeferredAnimation b;
    public final Transition c;
    public final ExitTransition e;
    public final EnterTransition d;
    public final Transition.DeferredAnimation f;

    public a_2(
                        Transition.DeferredAnimation alphaAnimation,
                        Transition.DeferredAnimation scaleAnimation,
                        Transition transition,
                        EnterTransition enter,
                        ExitTransition exit,
                        Transition.DeferredAnimation transformOriginAnimation) {
        this.a = alphaAnimation;
        this.b = scaleAnimation;
        this.c = transition;
        this.d = enter;
        this.e = exit;
        this.f = transformOriginAnimation;
    }

    @Override
    public final Function1 a() {
        final TwoWayConverter<TransformOrigin, AnimationVector2D> transformOriginConverter =
                EnterExitTransitionKt.a;
        Transition.DeferredAnimation alphaAnimation = this.a;

        Transition.DeferredAnimation.DeferredAnimationData alpha;

        EnterTransition enter = this.d;
        ExitTransition exit = this.e;

        if (alphaAnimation != null) {
            alpha = alphaAnimation.a(new EnterExitTransitionKt$createGraphicsLayerBlock$1$1$alpha$1(enter, exit)
                    , new EnterExitTransitionKt$createGraphicsLayerBlock$1$1$alpha$2(enter, exit)
            );
        } else {
            alpha = null;
        }
        Transition.DeferredAnimation scaleAnimation = this.b;

        Transition.DeferredAnimation.DeferredAnimationData scale = null;
        if (scaleAnimation != null) {
            scale = scaleAnimation.a(new EnterExitTransitionKt$createGraphicsLayerBlock$1$1$scale$1(enter, exit), new EnterExitTransitionKt$createGraphicsLayerBlock$1$1$scale$2(enter, exit)
            );

        }

        Transition transition = this.c;
        TransformOrigin transformOrigin = null;
        // When the current state equals PreEnter, the enter transition's Scale is preferred and
        // the exit one is the fallback; in every other state the order is reversed. If neither
        // side has a Scale, transformOrigin stays null.
        if (transition.a.a() == EnterExitState.PreEnter) {
            Scale scale2 = enter.a().d;
            if (scale2 != null) {
                transformOrigin = new TransformOrigin(scale2.b);
            } else {
                scale2 = exit.a().d;
                if (scale2 != null) {
                    transformOrigin = new TransformOrigin(scale2.b);
                }
            }
        } else {
            Scale scale2 = exit.a().d;
            if (scale2 != null) {
                transformOrigin = new TransformOrigin(scale2.b);
            } else {
                scale2 = enter.a().d;
                if (scale2 != null) {
                    transformOrigin = new TransformOrigin(scale2.b);
                }
            }
        }
        TransformOrigin transformOrigin2 = transformOrigin;
        Transition.DeferredAnimation transformOriginAnimation = this.f;

        Transition.DeferredAnimation.DeferredAnimationData origin;
        if (transformOriginAnimation != null) {
            // The second lambda captures the fallback origin chosen above together with enter and
            // exit, while the first argument is a shared instance rather than a new object.
            origin = transformOriginAnimation.a(EnterExitTransitionKt$createGraphicsLayerBlock$1$1$transformOrigin$1.c,
                    new EnterExitTransitionKt$createGraphicsLayerBlock$1$1$transformOrigin$2(transformOrigin2, enter, exit)
            );

        } else {
            origin = null;

        }

        // The block receives whichever of the three data values exist, so any combination of nulls
        // can reach it.
        return new EnterExitTransitionKt$createGraphicsLayerBlock$1$1$block$1(alpha, scale, origin);
    }
}
