/*
 * A Function1 that turns a selected tab index into a scroll. It launches a coroutine in the stored
 * scope that calls ScrollToPageKt.scrollToPage with the index, the pager state and the three list
 * states.
 */
package se.soltador.app.screen.bookings.mybookings;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.pager.PagerState;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class MyBookingsTabSelectedHandler implements Function1 {
    public final CoroutineScope scope;
    public final PagerState pagerState;
    public final LazyListState upcomingListState;
    public final LazyListState finishedListState;
    public final LazyListState cancelledListState;

    public MyBookingsTabSelectedHandler(CoroutineScope scope, PagerState pagerState, LazyListState upcomingListState, LazyListState finishedListState, LazyListState cancelledListState) {
        this.scope = scope;
        this.pagerState = pagerState;
        this.upcomingListState = upcomingListState;
        this.finishedListState = finishedListState;
        this.cancelledListState = cancelledListState;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null or non-Integer argument throws here, before anything is launched.
        int intValue = (Integer) obj;
        // invoke returns Unit as soon as the coroutine is launched while the scroll runs later in
        // scope, so overlapping selections each start their own coroutine.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ScrollToPageKt.scrollToPage(intValue, this.pagerState, this.upcomingListState, this.finishedListState, this.cancelledListState, continuation));
        return Unit.INSTANCE;
    }
}
