/*
 * Turns a pager state and a coroutine scope into a no-argument callback that passes a pager
 * coroutine object to BuildersKt.c on that scope. Variant 0 and all other values use two different
 * coroutine classes from the pick-time screen, each built around the same pager state.
 */
package se.soltador.app.screen.booking.timepicker;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class PagerScrollAction implements Function0 {
    public final int variant;
    public final CoroutineScope $scope;
    public final PagerState $pagerState;

    /**
     * The pager state comes before the scope in the arguments, the reverse of the field order.
     */
    public PagerScrollAction(int i, PagerState pagerState, CoroutineScope coroutineScope) {
        this.variant = i;
        this.$scope = coroutineScope;
        this.$pagerState = pagerState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                Modifier modifier = PickTimeScreenKt.dimmedModifier;
                // Each invoke creates a new coroutine object, so repeated calls each submit their
                // own instance and never share one.
                BuildersKt.c(this.$scope, null, null, new PickTimeScreenKt$PickTimeScreen$3$1$1$1$1$1(this.$pagerState, null), 3);
                return Unit.a;
            }
            default: {
                Modifier modifier = PickTimeScreenKt.dimmedModifier;
                BuildersKt.c(this.$scope, null, null, new PickTimeScreenKt$PickTimeScreen$3$1$1$2$1$1(this.$pagerState, null), 3);
                return Unit.a;
            }
        }
    }
}
