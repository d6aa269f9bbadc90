/*
 * Adapts a stored InputField content lambda into a two-argument composable. It calls the lambda's
 * Decoration method with the stored slot lambda and the Composer passed to invoke.
 */
package se.soltador.design.components.input;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InputFieldWrapperLambda implements Function2 {
    public final ComposableLambdaImpl slotLambda;
    public final InputFieldKt$InputField$2$3$1$1 contentLambda;

    public InputFieldWrapperLambda(InputFieldKt$InputField$2$3$1$1 inputFieldKt$InputField$2$3$1$1, ComposableLambdaImpl composableLambdaImpl, int i) {
        this.contentLambda = inputFieldKt$InputField$2$3$1$1;
        this.slotLambda = composableLambdaImpl;
    }

    @Override
    public final Object invoke(Object composableArg, Object ignored) {
        Composer composer = (Composer) composableArg;
        ((Integer) ignored).getClass();
        // Uses a fixed mask run through updateChangedFlags instead of any value from the caller,
        // since the incoming Integer is only cast.
        int changed = RecomposeScopeImplKt.updateChangedFlags(7);
        this.contentLambda.Decoration(this.slotLambda, composer, changed);
        return Unit.INSTANCE;
    }
}
