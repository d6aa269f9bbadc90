/*
 * Joins a decorator and a composable content lambda into a (Composer, int) function that, when
 * invoked, hands the content to the decorator along with the composer and a flag value.
 */
package se.soltador.design.mp.components.form;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BaseInput2SlotContent implements Function2 {
    public final BaseInput2Kt$BaseInput2$2$2 $decorator;
    public final ComposableLambdaImpl $content;

    public BaseInput2SlotContent(BaseInput2Kt$BaseInput2$2$2 decorator, ComposableLambdaImpl content, int changed) {
        this.$decorator = decorator;
        this.$content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The flag input is the constant 7, not the int given to invoke, so the decorator receives
        // the same value on every call.
        int changedFlags = RecomposeScopeImplKt.a(7);
        this.$decorator.invoke(this.$content, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
