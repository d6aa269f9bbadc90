/*
 * Reports a Boolean about a ScrollState on demand: invoke returns the result of b() on the
 * captured state, or false when the state is null. Both switch branches compute the same
 * expression, so mode does not change the result.
 */
package se.soltador.design.theme;

import androidx.compose.foundation.ScrollState;
import androidx.compose.ui.graphics.LinearGradient;

import kotlin.jvm.functions.Function0;

public final class ScrollCanScrollFunction implements Function0<Boolean> {
    public final int mode;
    public final ScrollState scrollState;

    @Override // kotlin.jvm.functions.Function0
    public final Boolean invoke() {
        int i = mode;
        ScrollState scrollState = this.scrollState;
        switch (i) {
            case 0: {
                LinearGradient linearGradient = BokaTheme_scaffoldKt.shadowToBackgroundGradient;
                // The && short-circuit skips b() when scrollState is null, so a null state yields
                // false rather than a NullPointerException.
                return Boolean.valueOf(scrollState != null && scrollState.b());
            }
            default: {
                LinearGradient linearGradient = BokaTheme_scaffoldKt.shadowToBackgroundGradient;
                return Boolean.valueOf(scrollState != null && scrollState.b());
            }
        }
    }

    public ScrollCanScrollFunction(ScrollState scrollState, int mode) {
        this.mode = mode;
        this.scrollState = scrollState;
    }
}
