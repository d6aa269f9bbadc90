/*
 * Callback with no arguments that passes the captured value b to channel a through its p method,
 * then returns Unit; both fields are fixed at construction.
 */
package androidx.compose.animation.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.channels.Channel;

public final class b implements Function0 {
    public final Channel a;
    public final Object b;

    public b(Channel channel, Object value) {
        this.a = channel;
        b = value;
    }

    @Override
    public final Object invoke() {
        // Reading the field makes sure AnimateAsStateKt is initialized.
        SpringSpec<Float> springSpec = AnimateAsStateKt.a;
        this.a.p(b);
        return Unit.INSTANCE;
    }
}
