/*
 * Packs two composable bodies into one Function2 taking (composer, changed), and variant picks
 * which one invoke runs. The three-argument constructor sets variant 0, which forwards the list
 * state and back callback to BottomPagination. The two-argument constructor sets variant 1, which
 * draws an app header from the checkout_finish_booking string resource, BACK navigation and the
 * back callback, and can add a divider. Each call returns Unit.INSTANCE.
 */
package se.soltador.app.common.ui.composeui.misc;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.design.components.toolbar.AppHeaderKt;
import se.soltador.design.components.toolbar.ToolbarNavigationType;
import se.soltador.design.mp.components.BDHorizontalDividerKt;

public final class BottomPaginationFooterLambda implements Function2 {
    public final LazyListState listState;
    // 0: restarts the bottom pagination, 1: draws the checkout header
    public final int variant;
    public final Function0 onBackClick;

    public BottomPaginationFooterLambda(LazyListState listState, Function0 onBackClick, int i) {
        this.variant = 0;
        this.listState = listState;
        this.onBackClick = onBackClick;
    }

    public BottomPaginationFooterLambda(Function0 onBackClick, LazyListState listState) {
        this.variant = 1;
        this.onBackClick = onBackClick;
        this.listState = listState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // BottomPagination gets updateChangedFlags(1) as its flags, whatever changed value
                // arrived.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                BottomPaginationKt.BottomPagination(this.listState, this.onBackClick, composer, updatedFlags);
                return Unit.INSTANCE;
            default:
                Composer headerComposer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                // The header is drawn only when r returns true, given the low changed bit and
                // whether bits 0 and 1 differ from 2. For example, changed 2 gives r(0, false) and
                // changed 3 gives r(1, true); otherwise G is called.
                if (headerComposer.r(changed & 1, (changed & 3) != 2)) {
                    AppHeaderKt.AppHeaderWithNavigation(StringResources_androidKt.b(se.soltador.app.prod.R.string.checkout_finish_booking, headerComposer), ToolbarNavigationType.BACK, this.onBackClick, null, null, headerComposer, 48, 24);
                    // The divider appears only when b() on the list state is true, and each branch
                    // calls O with its own key before the shared I.
                    if (this.listState.b()) {
                        headerComposer.O(1631438004);
                        BDHorizontalDividerKt.BDHorizontalDivider(null, 0L, false, headerComposer, 0, 7);
                    } else {
                        headerComposer.O(1623818793);
                    }
                    headerComposer.I();
                } else {
                    headerComposer.G();
                }
                return Unit.INSTANCE;
        }
    }
}
