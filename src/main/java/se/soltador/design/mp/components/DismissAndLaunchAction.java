/*
 * Gates a click action on a Boolean MutableState. invoke calls onClick only while the state reads
 * true. It then passes delayMillis and that same state object, wrapped in an IconKt$Icon$2$1$1, to
 * BuildersKt.c together with the stored scope.
 */
package se.soltador.design.mp.components;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class DismissAndLaunchAction implements Function0 {

    public final MutableState clickEnabled;
    public final Function0 onClick;
    public final long delayMillis;
    public final CoroutineScope scope;

    public DismissAndLaunchAction(Function0 function0, CoroutineScope coroutineScope, MutableState mutableState, long j) {
        this.clickEnabled = mutableState;
        this.onClick = function0;
        this.delayMillis = j;
        this.scope = coroutineScope;
    }

    // Only acts while the state is true: clears it, runs the action and launches the delayed coroutine.
    @Override
    public final Object invoke() {
        MutableState startPropagation = this.clickEnabled;
        if (((Boolean) startPropagation.getValue()).booleanValue()) {
            // Writing false before calling onClick means that a second invoke, made while onClick
            // runs or before the state turns true again, finds false and does nothing.
            startPropagation.setValue(Boolean.FALSE);
            this.onClick.invoke();
            long delay = this.delayMillis;
            IconKt$Icon$2$1$1 block = new IconKt$Icon$2$1$1(delay, startPropagation, null);
            BuildersKt.c(this.scope, null, null, block, 3);
        }
        return Unit.INSTANCE;
    }
}
