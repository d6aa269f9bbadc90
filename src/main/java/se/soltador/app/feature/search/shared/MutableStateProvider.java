/*
 * Returns, on every invoke(), the result of SnapshotStateKt.f called with the boolean fixed at
 * construction, and keeps no result between calls.
 */
package se.soltador.app.feature.search.shared;

import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.functions.Function0;

public final class MutableStateProvider implements Function0 {
    public final boolean $isChecked;

    public MutableStateProvider(boolean isChecked) {
        this.$isChecked = isChecked;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return SnapshotStateKt.f(this.$isChecked);
    }
}
