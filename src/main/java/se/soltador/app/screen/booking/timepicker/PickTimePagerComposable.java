/*
 * Holds two composable bodies for the time picker, chosen by variant: variant 0 passes the pager
 * state to PagerKt.a, and variant 1 shows the waitlist bottom sheet. The four untyped fields carry
 * different types per variant and each branch casts them back, so the constructor used sets both
 * the variant and how the fields must be read. Variant 0 nests a PickTimePagerContent built from
 * the same UI state, view model and Function3, so page content uses the values this instance
 * holds.
 */
package se.soltador.app.screen.booking.timepicker;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.pager.PagerKt;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class PickTimePagerComposable implements Function2 {
    // Selects which composable body this instance runs.
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Variant 0 constructor: the pager state, UI state, view model and Function3 fill first to
     * fourth, in that order.
     */
    public PickTimePagerComposable(PagerState pagerState, PickTimeUiState pickTimeUiState, PickTimeViewModelV2 pickTimeViewModelV2, Function3 function3) {
        this.variant = 0;
        this.first = pagerState;
        this.second = pickTimeUiState;
        this.third = pickTimeViewModelV2;
        this.fourth = function3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Object obj3 = this.fourth;
        Object obj4 = this.third;
        Object obj5 = this.second;
        Object obj6 = this.first;
        switch (this.variant) {
            case 0: {
                PagerState pagerState = (PagerState) obj6;
                PickTimeUiState pickTimeUiState = (PickTimeUiState) obj5;
                PickTimeViewModelV2 pickTimeViewModelV2 = (PickTimeViewModelV2) obj4;
                Function3 function3 = (Function3) obj3;
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                Modifier modifier = PickTimeScreenKt.dimmedModifier;
                if (composer.r(intValue & 1, (intValue & 3) != 2)) {
                    // The one boolean argument computed here is !pickTimeUiState.isLoading(), so
                    // it is false while the UI state reports loading and true otherwise. The
                    // content lambda is a new PickTimePagerContent each time this body runs.
                    PagerKt.a(pagerState, SizeKt.d(Modifier.s, 1.0f), null, null, 2, 0.0f, null, null, !pickTimeUiState.isLoading(), null, null, null, ComposableLambdaKt.b(-459683337, new PickTimePagerContent(pickTimeUiState, pickTimeViewModelV2, function3), composer), composer, 24624, 24576, 16108);
                } else {
                    composer.G();
                }
                return Unit.a;
            }
            default: {
                List list = (List) obj6;
                Function1 function1 = (Function1) obj5;
                Function0 function0 = (Function0) obj4;
                Modifier modifier2 = (Modifier) obj3;
                Composer it = (Composer) obj;
                ((Integer) obj2).intValue();
                // The waitlist sheet gets the list, the Function1, the Function0 and the modifier
                // straight from the fields, without testing the int argument first.
                PickTimeWaitlistBottomSheetKt.WaitlistBottomSheet(list, function1, function0, modifier2, it, RecomposeScopeImplKt.a(1));
                return Unit.a;
            }
        }
    }

    /**
     * Variant 1 constructor: the list, Function1, Function0 and Modifier fill first to fourth, in
     * that order.
     */
    public PickTimePagerComposable(List list, Function1 function1, Function0 function0, Modifier modifier, int i) {
        this.variant = 1;
        this.first = list;
        this.second = function1;
        this.third = function0;
        this.fourth = modifier;
    }
}
