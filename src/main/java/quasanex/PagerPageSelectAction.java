/*
 * Passes a pager's state to a callback: invoke reads pagerState.k(), boxes it as an Integer and
 * hands it to onPageSelected. Both variants do this, and each first reads
 * InstagramCardKt.AvatarSize into a local.
 */
package quasanex;

import androidx.compose.foundation.pager.PagerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import se.soltador.app.screen.place.details.ui.InstagramCardKt;

public final class PagerPageSelectAction implements Function0 {
    // Selects which call site this shared lambda class stands for.
    public final int variant;
    public final Function1 onPageSelected;
    public final PagerState pagerState;

    public PagerPageSelectAction(Function1 onPageSelected, PagerState pagerState, int variant) {
        this.variant = variant;
        this.onPageSelected = onPageSelected;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Function1 callback = this.onPageSelected;
                float avatarSize = InstagramCardKt.AvatarSize;
                // The value is read when invoke runs, not at construction, so it reflects the
                // pager state at the moment the action fires.
                callback.invoke(Integer.valueOf(this.pagerState.k()));
                return Unit.INSTANCE;
            default:
                Function1 pageCallback = this.onPageSelected;
                float pageAvatarSize = InstagramCardKt.AvatarSize;
                pageCallback.invoke(Integer.valueOf(this.pagerState.k()));
                return Unit.INSTANCE;
        }
    }
}
