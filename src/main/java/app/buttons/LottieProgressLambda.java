/*
 * Wraps a Lottie animation state in a no-argument function. kind 0 returns the current progress as
 * a Float, and any other kind returns whether that progress is above one half.
 */
package app.buttons;

import com.airbnb.lottie.compose.LottieAnimatable;
import com.airbnb.lottie.compose.LottieAnimationState;

import kotlin.jvm.functions.Function0;

import se.soltador.app.screen.account.login.pin.OtpLoginScreenKt;

public final class LottieProgressLambda implements Function0 {
    // 0 returns the animation progress, any other value whether it passed the halfway point.
    public final int kind;
    public final LottieAnimationState animationState;

    /**
     * The LottieAnimatable is stored only as a LottieAnimationState, and invoke reads just its
     * getValue.
     */
    public LottieProgressLambda(LottieAnimatable animatable, int kind) {
        this.kind = kind;
        this.animationState = animatable;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // getValue yields a boxed Number; it is unwrapped to float and boxed again as
                // Float.
                return Float.valueOf(((Number) this.animationState.getValue()).floatValue());
            default:
                LottieAnimationState lottieAnimationState = this.animationState;
                float iconSize = OtpLoginScreenKt.IconSize;
                // The comparison is strictly greater: progress 0.5 gives false, while 0.51 gives
                // true.
                return Boolean.valueOf(((Number) lottieAnimationState.getValue()).floatValue() > 0.5f);
        }
    }
}
