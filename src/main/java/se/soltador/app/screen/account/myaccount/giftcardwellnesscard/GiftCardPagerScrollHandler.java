/*
 * Turns an Integer argument into a coroutine started in the captured scope. That coroutine
 * receives the number along with the pager state and both list states.
 */
package se.soltador.app.screen.account.myaccount.giftcardwellnesscard;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.pager.PagerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class GiftCardPagerScrollHandler implements Function1 {
    public final LazyListState firstListState;
    public final PagerState pagerState;
    public final LazyListState secondListState;
    public final CoroutineScope coroutineScope;

    /**
     * The argument order differs from the field order: the third parameter becomes firstListState
     * and the fourth becomes secondListState.
     */
    public GiftCardPagerScrollHandler(CoroutineScope coroutineScope, PagerState pagerState, LazyListState lazyListState, LazyListState lazyListState2) {
        this.firstListState = lazyListState;
        this.pagerState = pagerState;
        this.secondListState = lazyListState2;
        this.coroutineScope = coroutineScope;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The coroutine gets the scope itself, the unboxed Integer, the pager and both list states
        // in that order. invoke returns Unit straight after the launch call.
        BuildersKt.c(this.coroutineScope, null, null, new GiftCardWellnessCardScreenKt$GiftCardWellnessCardScreen$1$2$1$1(this.coroutineScope, ((Integer) obj).intValue(), this.pagerState, this.firstListState, this.secondListState, null), 3);
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
