/*
 * A Function0 with two behaviours picked by constructor. Built from a list state, a Boolean state
 * and an int state (mode 1), it returns a Float ratio capped at 1, or exactly 1 while the Boolean
 * state is true. Built from a coroutine scope, a callback and a list state (mode 0), it hands a
 * DealsScreenKt block over the list state to BuildersKt.c with that scope, then runs the callback
 * and returns Unit.
 */
package se.soltador.app.feature.search.deals;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class DealsScrollProgress implements Function0 {
    public final Object callbackOrCount;
    public final LazyListState listState;
    public final int mode;
    public final Object scopeOrState;

    public DealsScrollProgress(LazyListState lazyListState, State state, MutableIntState mutableIntState) {
        this.mode = 1;
        this.listState = lazyListState;
        this.scopeOrState = state;
        this.callbackOrCount = mutableIntState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object obj;
        LazyListState lazyListState = this.listState;
        switch (this.mode) {
            case 1:
                if (!((Boolean) ((State) this.scopeOrState).getValue()).booleanValue()) {
                    // The cast applies to i(), so the division is done in float: 3 over an e() of
                    // 6 gives 0.5, and 8 over 4 gives 2.0, which is capped to 1.0. An e() of 0
                    // gives Infinity, also capped, unless i() is 0 too, which gives NaN and passes
                    // the cap unchanged.
                    float fI = (float) lazyListState.i() / ((MutableIntState) this.callbackOrCount).e();
                    obj = Float.valueOf(fI > 1.0f ? 1.0f : fI);
                } else {
                    obj = Float.valueOf(1.0f);
                    break;
                }
                break;
            default:
                BuildersKt.c((CoroutineScope) this.scopeOrState, null, null, new DealsScreenKt$DealsScreen$2$2$1$2$1$4$1$1(lazyListState, null), 3);
                ((Function0) this.callbackOrCount).invoke();
                return Unit.INSTANCE;
        }
        return obj;
    }

    public DealsScrollProgress(CoroutineScope coroutineScope, Function0<Unit> function0, LazyListState lazyListState) {
        this.mode = 0;
        this.scopeOrState = coroutineScope;
        this.callbackOrCount = function0;
        this.listState = lazyListState;
    }
}
