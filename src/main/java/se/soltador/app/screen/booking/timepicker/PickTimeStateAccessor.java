/*
 * Packs three unrelated no-argument callbacks into one class keyed by variant, each working on one
 * target object. Variant 0 sets a view model's navigation to permission settings and hides its
 * dialog, variant 1 returns a UI state's week number, and any other variant returns a pager's
 * current page. The target is untyped, so the variant given to the constructor must match the
 * target's class, or the cast in invoke fails.
 */
package se.soltador.app.screen.booking.timepicker;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PickTimeStateAccessor implements Function0 {
    public final int variant;
    public final Object target;

    public PickTimeStateAccessor(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        Object target = this.target;
        switch (i) {
            case 0: {
                PickTimeViewModelV2 pickTimeViewModelV2 = (PickTimeViewModelV2) target;
                // The new state is a copy of the current one with the navigation argument set to a
                // PermissionSettingsScreen that wraps a reference to this view model's
                // onNavigationActionHandled.
                pickTimeViewModelV2.setUiState(PickTimeUiState.copy$default(pickTimeViewModelV2.getUiState(), null, 0, 0, null, false, false, false, new PickTimeNavigation.PermissionSettingsScreen(new PickTimeViewModelV2$navigateToPermissionSettings$1(0, pickTimeViewModelV2, PickTimeViewModelV2.class, "onNavigationActionHandled", "onNavigationActionHandled()V", 0)), null, null, null, 7679));
                // The dialog is hidden only after the new navigation state has been set, both
                // within one invoke.
                pickTimeViewModelV2.hideDialog();
                return Unit.a;
            }
            case 1: {
                PickTimeUiState uiState = (PickTimeUiState) target;
                Modifier modifier = PickTimeScreenKt.dimmedModifier;
                // The week number is returned boxed as an Integer, since invoke returns Object.
                return uiState.weekNumber;
            }
            default:
                // The page is read at each invoke, so callers get the pager's page at call time
                // rather than when the accessor was built.
                return ((PagerState) target).getCurrentPage();
        }
    }
}
